/*
 * Sets up an 8x8 board for a new game, using the size and margins Board supplies. In STANDARD or
 * GIVEAWAY mode, pieces go only where row and column parity match. Columns 0–2 get player one's
 * men and 5–7 player two's, 12 each; columns 3–4 stay empty. Other modes leave the squares unset.
 */
package com.alvalix.mg;

import java.util.ArrayList;

/**
 * Board of 8x8 squares
 */
public class BoardEight extends Board {

    public BoardEight() {
        super();
        //board values
        pieces = new PieceType[COLS][ROWS];
        createBoard();
    }

    public void createBoard() {
        gameOver = false;
        hasPieceSelected = false;

        //move history (for undo)
        moveHistory = new ArrayList<>();

        if (Settings.mode == Settings.Mode.STANDARD || Settings.mode == Settings.Mode.GIVEAWAY) {
            for (int i = 0; i < ROWS; i++) {
                for (int j = 0; j < COLS; j++) {
                    // Example: (0,0) and (1,1) match in parity and take pieces; (1,0) is always
                    // empty.
                    if (i % 2 == j % 2) {
                        if (j < 3) {
                            pieces[i][j] = PieceType.PLAYER_1_NORMAL;
                        } else if (j > 4) {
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
