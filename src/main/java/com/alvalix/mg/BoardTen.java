/*
 * Sets up a 10x10 board: it overrides the size, scales margins by the world position ratios,
 * derives board and square sizes from the screen, then allocates and fills the squares. Pieces go
 * where row and column parity match, whatever the mode. Columns 0–3 hold player one's men and 6–9
 * player two's, 20 each; columns 4–5 are empty.
 */
package com.alvalix.mg;

import com.moribitotech.mtx.settings.AppSettings;

import java.util.ArrayList;

public class BoardTen extends Board {

    public BoardTen() {
        super();
        //init board size
        COLS = 10;
        ROWS = 10;
        //margins
        MARGIN_X_LEFT = 18 * AppSettings.getWorldPositionXRatio();
        MARGIN_X_RIGHT = 24 * AppSettings.getWorldPositionXRatio();
        MARGIN_Y_BOTTOM = 188 * AppSettings.getWorldPositionYRatio();
        MARGIN_Y_TOP = 182 * AppSettings.getWorldPositionYRatio();
        //sizes
        BOARD_SIZE_X = AppSettings.SCREEN_W - MARGIN_X_LEFT - MARGIN_X_RIGHT;
        BOARD_SIZE_Y = AppSettings.SCREEN_H - MARGIN_Y_BOTTOM - MARGIN_Y_TOP;
        // Both counts are 10, so dividing by ROWS or COLS gives the same square size.
        SQUARE_SIZE_X = BOARD_SIZE_X / ROWS;
        SQUARE_SIZE_Y = BOARD_SIZE_Y / COLS;
        //board values
        pieces = new PieceType[COLS][ROWS];
        createBoard();
    }

    public void createBoard() {
        gameOver = false;
        hasPieceSelected = false;

        //move history (for undo)
        moveHistory = new ArrayList<>();

        for (int i = 0; i < ROWS; i++) {
            for (int j = 0; j < COLS; j++) {
                if (i % 2 == j % 2) {
                    if (j < 4) {
                        pieces[i][j] = PieceType.PLAYER_1_NORMAL;
                    } else if (j > 5) {
                        pieces[i][j] = PieceType.PLAYER_2_NORMAL;
                    } else {
                        pieces[i][j] = PieceType.EMPTY_SQUARE;
                    }
                } else {
                    pieces[i][j] = PieceType.EMPTY_SQUARE;
                }
            }
        }
    }

    /**
     * every position has the same value
     *
     * @param x
     * @param y
     * @return
     */
    public int getPositionValue(int x, int y) {
        return 1;
    }
}
