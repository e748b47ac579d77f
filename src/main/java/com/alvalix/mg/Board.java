package com.alvalix.mg;

import com.moribitotech.mtx.settings.AppSettings;

import java.util.ArrayList;

/**
 * Squares, rules, moves and undo of a board. pieces is indexed [row][col]: rows run along the
 * screen's x axis and columns along its y axis. Player 1 moves towards higher columns.
 */
public abstract class Board {
    public int ROWS = 8;
    public int COLS = 8;

    public float MARGIN_X_LEFT, MARGIN_X_RIGHT, MARGIN_Y_BOTTOM, MARGIN_Y_TOP;
    public float BOARD_SIZE_X, BOARD_SIZE_Y;
    public float SQUARE_SIZE_X, SQUARE_SIZE_Y;

    public PieceType[][] pieces;
    public boolean gameOver;
    public boolean hasPieceSelected;
    public ArrayList<Move> moveHistory = new ArrayList<>();
    public ArrayList<Move> legalMoves;
    public Move currentMove;
    public Move currentUndoMove;
    /**
     * Set by undo() when the move taken back was a later hop of a capture chain.
     */
    public boolean isUndoAgain;

    private int selectedRow, selectedCol;

    /**
     * Margins fit the board picture of 8x8 squares and scale with the world ratios.
     */
    public Board() {
        MARGIN_X_LEFT = 20 * AppSettings.getWorldPositionXRatio();
        MARGIN_X_RIGHT = 20 * AppSettings.getWorldPositionXRatio();
        MARGIN_Y_BOTTOM = 189 * AppSettings.getWorldPositionYRatio();
        MARGIN_Y_TOP = 171 * AppSettings.getWorldPositionYRatio();
        BOARD_SIZE_X = AppSettings.SCREEN_W - MARGIN_X_LEFT - MARGIN_X_RIGHT;
        BOARD_SIZE_Y = AppSettings.SCREEN_H - MARGIN_Y_BOTTOM - MARGIN_Y_TOP;
        SQUARE_SIZE_X = BOARD_SIZE_X / ROWS;
        SQUARE_SIZE_Y = BOARD_SIZE_Y / COLS;
    }

    public abstract void createBoard();

    /**
     * The x of a 48-unit piece sprite centred in a square of this row.
     */
    public float getX(int row) {
        return MARGIN_X_LEFT + row * SQUARE_SIZE_X + (SQUARE_SIZE_X - 48 * AppSettings.getWorldSizeRatio()) / 2;
    }

    public float getY(int col) {
        return MARGIN_Y_BOTTOM + col * SQUARE_SIZE_Y + (SQUARE_SIZE_Y - 48 * AppSettings.getWorldSizeRatio()) / 2;
    }

    /**
     * Turns a coordinate measured from the board's corner into a row or column index.
     */
    public int getRowCol(float coordinate) {
        return (int) (coordinate / SQUARE_SIZE_X);
    }

    public PieceType pieceAt(int row, int col) {
        if (row < 0 || row >= ROWS || col < 0 || col >= COLS) {
            return PieceType.NULL;
        }
        return pieces[row][col];
    }

    private boolean isOwn(PieceType piece, Turn turn) {
        if (turn == Turn.PLAYER_1) {
            return piece == PieceType.PLAYER_1_NORMAL || piece == PieceType.PLAYER_1_KING;
        }
        return piece == PieceType.PLAYER_2_NORMAL || piece == PieceType.PLAYER_2_KING;
    }

    private boolean isEnemy(PieceType piece, Turn turn) {
        return piece != PieceType.EMPTY_SQUARE && piece != PieceType.NULL && !isOwn(piece, turn);
    }

    /**
     * Adds the plain moves (when moves is not null) and the captures of the piece on (row, col).
     */
    private void addMoves(Turn turn, int row, int col, ArrayList<Move> moves, ArrayList<Move> jumps) {
        PieceType piece = pieces[row][col];
        boolean isKing = piece == PieceType.PLAYER_1_KING || piece == PieceType.PLAYER_2_KING;
        int forward = turn == Turn.PLAYER_1 ? 1 : -1;
        for (int dr = -1; dr <= 1; dr += 2) {
            for (int dc = -1; dc <= 1; dc += 2) {
                int r = row + dr, c = col + dc;
                if (isKing && Settings.longMove) {
                    // Slides along the diagonal, and jumps the first piece met if it is an enemy.
                    while (pieceAt(r, c) == PieceType.EMPTY_SQUARE) {
                        if (moves != null) moves.add(new Move(row, col, r, c));
                        r += dr;
                        c += dc;
                    }
                    if (isEnemy(pieceAt(r, c), turn)) {
                        r += dr;
                        c += dc;
                        while (pieceAt(r, c) == PieceType.EMPTY_SQUARE) {
                            jumps.add(new Move(row, col, r, c, true));
                            r += dr;
                            c += dc;
                        }
                    }
                } else if (pieceAt(r, c) == PieceType.EMPTY_SQUARE) {
                    if (moves != null && (isKing || dc == forward)) moves.add(new Move(row, col, r, c));
                } else if (isEnemy(pieceAt(r, c), turn) && pieceAt(r + dr, c + dc) == PieceType.EMPTY_SQUARE
                        && (isKing || dc == forward || Settings.backwardMove)) {
                    jumps.add(new Move(row, col, r + dr, c + dc, true));
                }
            }
        }
    }

    /**
     * The side's legal moves, also kept in legalMoves; null when it has none. With forceJump on,
     * an existing capture leaves only the captures.
     */
    public ArrayList<Move> getLegalMoves(Turn turn) {
        ArrayList<Move> moves = new ArrayList<>();
        ArrayList<Move> jumps = new ArrayList<>();
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                if (isOwn(pieces[row][col], turn)) {
                    addMoves(turn, row, col, moves, jumps);
                }
            }
        }
        if (!Settings.forceJump || jumps.isEmpty()) {
            jumps.addAll(moves);
        }
        legalMoves = jumps.isEmpty() ? null : jumps;
        return legalMoves;
    }

    /**
     * The captures that continue from the landing square of move, or null.
     */
    public ArrayList<Move> getLegalJumpsFrom(Turn turn, Move move) {
        ArrayList<Move> jumps = new ArrayList<>();
        if (isOwn(pieceAt(move.toRow, move.toCol), turn)) {
            addMoves(turn, move.toRow, move.toCol, null, jumps);
        }
        return jumps.isEmpty() ? null : jumps;
    }

    public ArrayList<Move> getJumpMoves() {
        ArrayList<Move> jumps = new ArrayList<>();
        if (legalMoves != null) {
            for (Move move : legalMoves) {
                if (move.isJump) jumps.add(move);
            }
        }
        return jumps;
    }

    public boolean isMove(int row, int col) {
        if (legalMoves != null) {
            for (Move move : legalMoves) {
                if (move.fromRow == row && move.fromCol == col) return true;
            }
        }
        return false;
    }

    public boolean isGameOver(boolean isPlayer2) {
        return getLegalMoves(isPlayer2 ? Turn.PLAYER_2 : Turn.PLAYER_1) == null;
    }

    public void selectPiece(int row, int col) {
        selectedRow = row;
        selectedCol = col;
        hasPieceSelected = true;
    }

    /**
     * Makes the selected piece's legal move to (row, col), if there is one. While a capture chain
     * goes on, only its continuation is legal.
     */
    public boolean checkMove(int row, int col) {
        ArrayList<Move> moves = legalMoves;
        if (currentMove != null && currentMove.isJump && !currentMove.isJustKing && !currentMove.isUndo) {
            moves = getLegalJumpsFrom(isOwn(pieceAt(selectedRow, selectedCol), Turn.PLAYER_1) ? Turn.PLAYER_1 : Turn.PLAYER_2, currentMove);
        }
        if (moves != null) {
            for (Move move : moves) {
                if (move.fromRow == selectedRow && move.fromCol == selectedCol && move.toRow == row && move.toCol == col) {
                    makeMove(move, true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Performs the move and records it. A player's move also clears the selection.
     */
    public void makeMove(Move move, boolean isPlayerMove) {
        move.perform(pieces);
        currentMove = move;
        moveHistory.add(move);
        if (isPlayerMove) {
            hasPieceSelected = false;
        }
    }

    /**
     * Takes back the last move of the side that is not to move and leaves it in currentUndoMove.
     */
    public boolean undo(Turn turn) {
        if (moveHistory.isEmpty()) {
            return false;
        }
        Move move = moveHistory.get(moveHistory.size() - 1);
        if (isOwn(pieceAt(move.toRow, move.toCol), turn)) {
            return false;
        }
        moveHistory.remove(moveHistory.size() - 1);
        Move previous = moveHistory.isEmpty() ? null : moveHistory.get(moveHistory.size() - 1);
        // A later hop starts where the previous hop of the same chain landed.
        isUndoAgain = move.isJump && previous != null && previous.isJump
                && previous.toRow == move.fromRow && previous.toCol == move.fromCol;
        move.undo(pieces);
        move.isUndo = true;
        currentUndoMove = move;
        currentMove = move;
        return true;
    }

    /**
     * An independent copy of the pieces, of the same size, for the computer's search.
     */
    public Board copyBoard(Board board) {
        Board copy = new Board() {
            @Override
            public void createBoard() {
            }
        };
        copy.ROWS = board.ROWS;
        copy.COLS = board.COLS;
        copy.pieces = new PieceType[board.pieces.length][];
        for (int i = 0; i < board.pieces.length; i++) {
            copy.pieces[i] = board.pieces[i].clone();
        }
        return copy;
    }
}
