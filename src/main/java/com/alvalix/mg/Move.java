/*
 * A Move records one step from a start square to a target square and applies it to, or reverses it
 * on, a PieceType[][] board in place. perform moves the piece, removes at most one captured piece,
 * remembering it in eatenPiece at jumpRow and jumpCol, and may crown the piece, setting
 * isJustKing. undo reads those same fields to put the board back and then resets them. Both read
 * the static Settings flags longMove, isPolishCheckers and boardSize, so these should not change
 * between a perform and its undo.
 */
package com.alvalix.mg;

import java.util.ArrayList;
import java.util.List;

public class Move {
    // from:(fromRow,fromCol) to:(toRow,toCol)
    public int fromRow, fromCol, toRow, toCol;
    /**
     * Square of the piece removed by perform, read back by undo to put eatenPiece there again.
     */
    int jumpRow,jumpCol;
    /**
     * Set by perform when it crowned the moved piece, so undo knows to turn it back into a normal
     * piece; undo clears it.
     */
    public boolean isJustKing=false;
    /**
     * isJump can be preset by the five-argument constructor as well as set by perform; undo resets
     * it to false after restoring a capture.
     */
    public boolean isJump, isUndo = false;
    public ArrayList<Move> listOfJump = new ArrayList<>();

    /**
     * Created empty only by the four-argument constructor; the five-argument one leaves it null.
     */
    List<EatenPiece> eatenPieces;
    /**
     * The piece type perform took off the board, or null when nothing has been captured since
     * construction or the last undo.
     */
    PieceType eatenPiece;

    /**
     * Pairs a board square with a piece type so a captured piece can be cleared and later written
     * back.
     */
    class EatenPiece {
        int row, col;
        PieceType type;

        EatenPiece(int row, int col, PieceType type) {
            this.row = row;
            this.col = col;
            this.type = type;
        }

        void restore(PieceType[][] board) {
            board[row][col] = type;
        }

        void clear(PieceType[][] board) {
            board[row][col] = PieceType.EMPTY_SQUARE;
        }
    }

    public Move(int fromRow, int fromCol, int toRow, int toCol) {
        this.fromRow = fromRow;
        this.fromCol = fromCol;
        this.toRow = toRow;
        this.toCol = toCol;
        eatenPieces=new ArrayList<>();
    }

    /**
     * Presets isJump, which perform consults for the Polish promotion rule even when it captures
     * nothing itself.
     */
    public Move(int fromRow, int fromCol, int toRow, int toCol, boolean isJump) {
        this.fromRow = fromRow;
        this.fromCol = fromCol;
        this.toRow = toRow;
        this.toCol = toCol;
        this.isJump = isJump;
    }

    /**
     * Moves the piece, then takes one capture path: a diagonal scan for a non-normal piece moving
     * two or more rows when longMove is on, otherwise a midpoint capture on an exact two-row step;
     * any other step captures nothing.
     */
    void perform(PieceType[][] board) {
        board[toRow][toCol] = board[fromRow][fromCol];
        board[fromRow][fromCol] = PieceType.EMPTY_SQUARE;

        // The test is on the piece already standing on the target square, so normal pieces never
        // take the scan path.
        if (Settings.longMove && board[toRow][toCol] != PieceType.PLAYER_1_NORMAL && board[toRow][toCol] != PieceType.PLAYER_2_NORMAL
                && (fromRow - toRow >= 2 || fromRow - toRow <= -2)
                ) {
            // walk the diagonal from the start square towards the target and capture the first piece found
            if (fromRow > toRow && fromCol > toCol) {
                // The start square is already empty, so the first check finds nothing; because of
                // the post-decrement, the found square is one step back. From (5,5) to (2,2) with
                // a piece on (4,4): after the check row and col are 3, so jumpRow and jumpCol
                // become 4. The target row itself is never checked.
                int row = fromRow, col = fromCol;
                while (row > toRow && col > toCol) {
                    if ((board[row--][col--]) != PieceType.EMPTY_SQUARE) {
                        jumpRow = row+1;
                        jumpCol = col+1;
                        isJump = true;
                        eatenPiece=board[jumpRow][jumpCol];
                        board[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
                        break;
                    }
                }
            } else if (fromRow > toRow && fromCol < toCol) {
                // Same scan going up rows and right along columns, so the column correction is
                // minus one.
                int row = fromRow, col = fromCol;
                while (row > toRow && col < toCol) {
                    if ((board[row--][col++]) != PieceType.EMPTY_SQUARE) {
                        jumpRow = row+1;
                        jumpCol = col-1;
                        isJump = true;
                        eatenPiece=board[jumpRow][jumpCol];
                        board[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
                        break;
                    }
                }
            } else if (fromRow < toRow && fromCol < toCol) {
                int row = fromRow, col = fromCol;
                while (row < toRow && col < toCol) {
                    if ((board[row++][col++]) != PieceType.EMPTY_SQUARE) {
                        jumpRow = row-1;
                        jumpCol = col-1;
                        isJump = true;
                        eatenPiece=board[jumpRow][jumpCol];
                        board[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
                        break;
                    }
                }
            } else if (fromRow < toRow && fromCol > toCol) {
                // The last two branches mirror the first two while moving down rows; a move off
                // the diagonal matches none of the four and captures nothing.
                int row = fromRow, col = fromCol;
                while (row < toRow && col > toCol) {
                    if ((board[row++][col--]) != PieceType.EMPTY_SQUARE) {
                        jumpRow = row-1;
                        jumpCol = col+1;
                        isJump = true;
                        eatenPiece=board[jumpRow][jumpCol];
                        board[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
                        break;
                    }
                }
            }

        } else if (fromRow - toRow == 2 || fromRow - toRow == -2) {
            // On an exact two-row step the captured piece sits on the midpoint: (2,3) to (4,5)
            // takes (3,4). The square is emptied even if it held nothing.
            jumpRow = (fromRow + toRow) / 2;
            jumpCol = (fromCol + toCol) / 2;
            eatenPiece=board[jumpRow][jumpCol];
            board[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
            isJump = true;
        }

        // Promotion is tested on the destination column: player 2 is crowned on column 0.
        if (toCol == 0 && (board[toRow][toCol] == PieceType.PLAYER_2_NORMAL)) {
            // Under Polish rules a move flagged as a jump does not crown; the empty statement
            // makes the else branch the only one that acts.
            if(Settings.isPolishCheckers&&isJump);else {
                board[toRow][toCol] = PieceType.PLAYER_2_KING;
                isJustKing=true;
            }
        }
        // Last column index: 7 for BoardSize.EIGHT and 9 for any other size.
        int lastRow = Settings.boardSize== Settings.BoardSize.EIGHT?7:9;
        if (toCol == lastRow && (board[toRow][toCol] == PieceType.PLAYER_1_NORMAL)) {
            if(Settings.isPolishCheckers&&isJump);else{
                isJustKing=true;
                board[toRow][toCol] = PieceType.PLAYER_1_KING;}

        }

    }

    /**
     * Reverses the most recent perform of this move on the same board. It depends on jumpRow,
     * jumpCol, eatenPiece and isJustKing as perform left them, and it repeats perform's branch
     * test with the piece back on the start square.
     */
    void undo(PieceType[][] board) {
        board[fromRow][fromCol] = board[toRow][toCol];
        board[toRow][toCol] = PieceType.EMPTY_SQUARE;
        if (Settings.longMove && board[fromRow][fromCol] != PieceType.PLAYER_1_NORMAL && board[fromRow][fromCol] != PieceType.PLAYER_2_NORMAL
                && (fromRow - toRow >= 2 || fromRow - toRow <= -2)) {
            // The scan may have found nothing and left eatenPiece null; then no square is touched.
            if(eatenPiece!=null) {
                board[jumpRow][jumpCol] = eatenPiece;
                eatenPiece = null;
                isJump=false;
            }
        } else if (fromRow - toRow == 2 || fromRow - toRow == -2) {
            board[jumpRow][jumpCol] = eatenPiece;
            eatenPiece=null;
            isJump=false;
        }
        // Crowning is undone after the piece is back, and only when the target column is that
        // player's promotion column.
        if(isJustKing){

            isJustKing=false;

            if (toCol == 0 && (board[fromRow][fromCol] == PieceType.PLAYER_2_KING)) {
            board[fromRow][fromCol] = PieceType.PLAYER_2_NORMAL;
            }
            int lastRow = Settings.boardSize== Settings.BoardSize.EIGHT?7:9;
            if (toCol == lastRow && (board[fromRow][fromCol] == PieceType.PLAYER_1_KING)) {

                board[fromRow][fromCol] = PieceType.PLAYER_1_NORMAL;
            }
        }

    }

    @Override
    public String toString() {
        return "from:(" + fromRow + "," + fromCol + ") to:(" + toRow + "," + toCol+ ")";
    }
}
