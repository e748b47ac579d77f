/*
 * Runs the computer's turn on its own thread. It searches a copy of the board as player two, then
 * applies any move found to the live board and reports it, but only while the listener still
 * reports it is thinking.
 */
package com.alvalix.mg;

import com.alvalix.mg.interfaces.GameListener;

public class Android extends Thread {

    GameListener gameListener;
    Board board;

    public Android(GameListener gameListener, Board board) {
        this.board = board;
        this.gameListener = gameListener;
    }

    public void run() {
        Board tempBoard = board.copyBoard(board);
        Move move = new AlfaBeta(tempBoard).getMove(true);
        //move piece and notify listener about moves made
        if (move != null && gameListener.isThinking()) {
            board.makeMove(move, false);
            gameListener.cpuMove(move);
        }
    }
}
