/*
 * Picks the computer's move with a depth-limited negamax search and alpha-beta pruning over the
 * given board. Each candidate move, and any jump chain that follows it, is applied to the board in
 * place and undone afterwards, so the board ends as it began. getMove stamps the start time and
 * starts the search at maxDepth. A node at that depth is the root: its moves are shuffled, the
 * winning move is recorded, and that move's jump chain is attached to it. Leaves are scored by
 * evaluate from material, placement and, in some settings, mobility.
 */
package com.alvalix.mg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Negamax search with alpha-beta pruning. Scores are always from the side to move, and the best
 * root move is left in bestMove.
 */
public class AlfaBeta implements Algorithm {

    /**
     * Initial window bound; bestValue also starts at -INFINITY, so a node with no legal moves
     * returns it.
     */
    final int INFINITY = 100000;
    int maxDepth = 6;
    /**
     * Time limit in milliseconds from startTime. Once it passes, every node visited is scored by
     * evaluate, so the search winds down keeping the best root move found so far.
     */
    final long MAX_TIME = 10000;
    long startTime = 0;
    Board board;
    Move bestMove;

    /**
     * Depth by level: BEGINNER 4, INTERMEDIATE 7, any other level 8. The last two drop to 4 and 5
     * when neither forceJump nor longMove is set.
     */
    public AlfaBeta(Board board) {
        this.board = board;
        if (Settings.level == Settings.Level.BEGINNER) {
            maxDepth = 4;
        } else if (Settings.level == Settings.Level.INTERMEDIATE) {
            maxDepth = 7;
            if ((!Settings.forceJump) && (!Settings.longMove)) maxDepth = 4;
        } else {
            maxDepth = 8;
            if ((!Settings.forceJump) && (!Settings.longMove)) maxDepth = 5;
        }
    }

    @Override
    public Move getMove(boolean isPlayer2) {
        startTime = System.currentTimeMillis();
        // The returned score is discarded; only bestMove is used. bestMove stays null if the root
        // has no moves or the game is already over.
        alfaBeta(isPlayer2, -INFINITY, INFINITY, maxDepth);
        return bestMove;
    }

    private int alfaBeta(boolean isPlayer2, int alfa, int beta, int depth) {
        long elapsed = System.currentTimeMillis() - startTime;
        // The clock is checked at every node, so after MAX_TIME the remaining siblings are still
        // visited but each is scored statically.
        if (depth == 0 || board.isGameOver(isPlayer2) || elapsed > MAX_TIME) {
            return evaluate(isPlayer2);
        }
        int bestValue = -INFINITY;
        Turn turn = isPlayer2 ? Turn.PLAYER_2 : Turn.PLAYER_1;
        ArrayList<Move> list = board.getLegalMoves(turn);
        // Shuffling only at the root, together with the strict comparison below, breaks ties
        // between equally scored root moves at random.
        if (depth == maxDepth) {
            Collections.shuffle(list, new Random());
        }
        if (list != null) {
            while (list.size() > 0) {
                // Beta cutoff: once this node already scores at least beta, the rest of its moves
                // are skipped.
                if (bestValue >= beta) {
                    break;
                } else {
                    // Moves are consumed from the front of the list.
                    Move m = list.remove(0);
                    m.perform(board.pieces);
                    ArrayList<Move> listOfJump = new ArrayList<>();
                    if (m.isJump) {
                        // A jump may continue; the follow-up jumps are applied now so the child
                        // search sees the board after the whole chain.
                        listOfJump = performJump(turn, m, listOfJump);
                    }
                    // Raises alpha to the best score found so far, narrowing the window passed to
                    // the next child.
                    alfa = bestValue > alfa ? bestValue : alfa;
                    // The child scores from the opponent's side, so its result is negated and the
                    // window is swapped and negated.
                    int value = -alfaBeta(!isPlayer2, -beta, -alfa, depth - 1);
                    if (listOfJump.size() > 0) {
                        // Only the root keeps the chain on the move, because that is the move
                        // handed back to the caller.
                        if (depth == maxDepth) {
                            m.listOfJump = listOfJump;
                        }
                        // Undo runs in reverse of perform: the chain first, then the move that
                        // started it.
                        undoJump(listOfJump);
                    }
                    m.undo(board.pieces);
                    if (value > bestValue) {
                        if (depth == maxDepth) {
                            bestMove = m;
                        }
                        bestValue = value;
                    }
                }
            }
        }
        return bestValue;
    }

    /**
     * Reverses the chain last-first, since each jump was made on the board the previous one left.
     */
    private void undoJump(ArrayList<Move> listOfJump) {
        for (int i = listOfJump.size() - 1; i >= 0; i--) {
            listOfJump.get(i).undo(board.pieces);
        }
    }

    /**
     * Follows further jumps from where move landed, performing each one and appending it to
     * listOfJump, then recursing until none remain; the list is filled in place and returned. With
     * several continuations, one is drawn at random, repeating until a move flagged isJump turns
     * up.
     */
    private ArrayList<Move> performJump(Turn turn, Move move, ArrayList<Move> listOfJump) {
        ArrayList<Move> list = board.getLegalJumpsFrom(turn, move);
        if (list != null) {
            if (list.size() == 0) {
                return listOfJump;
            } else if (list.size() == 1) {
                move = list.get(0);
            } else {
                //multiple jump - randomly choose one
                move = null;
                while (list.size() > 0) {
                    move = list.remove((int) (Math.random() * list.size()));
                    if (move.isJump) {
                        break;
                    }
                }
            }
            move.perform(board.pieces);
            listOfJump.add(move);
            performJump(turn, move, listOfJump);
        }
        return listOfJump;
    }

    /**
     * Player one's men count 7 on column COLS-2 and 5 elsewhere, player two's men 7 on column 1
     * and 5 elsewhere, and kings 10. Example on an 8-wide board: player one with men on columns 6
     * and 3 plus a king totals 7+5+10 = 22.
     */
    private int evaluate(boolean isPlayer2) {
        int MAN = 1;
        int KING = 10;
        int advantage = 7;
        int value_1 = 0;
        int value_2 = 0;
        int value = 0;
        for (int x = 0; x < board.ROWS; x++) {
            for (int y = 0; y < board.COLS; y++) {
                if (board.pieces[x][y] != null) {
                    switch (board.pieces[x][y]) {
                        case PLAYER_1_NORMAL:
                            if (y == board.COLS - 2) {
                                advantage = 7;
                            } else {
                                advantage = 5;
                            }
                            value_1 += MAN * advantage;
                            break;
                        case PLAYER_1_KING:
                            value_1 += KING;
                            break;
                        case PLAYER_2_NORMAL:
                            if (y == 1) {
                                advantage = 7;
                            } else {
                                advantage = 5;
                            }
                            value_2 += MAN * advantage;
                            break;
                        case PLAYER_2_KING:
                            value_2 += KING;
                            break;
                    }
                }
            }
        }
        int p1 = 0, p2 = 0;
        // Mobility, the number of legal moves for each side, is added only when neither forceJump
        // nor longMove is on.
        if (!Settings.forceJump && !Settings.longMove) {
            ArrayList<Move> list1 = board.getLegalMoves(Turn.PLAYER_1);
            if (list1 != null) p1 = list1.size();
            ArrayList<Move> list2 = board.getLegalMoves(Turn.PLAYER_2);
            if (list2 != null) p2 = list2.size();
        }
        // The score is from the mover's side: player one minus player two in STANDARD mode, and
        // reversed for player two. Any other mode flips the sign, so fewer pieces scores higher.
        // Example: value_1=22, value_2=15 and equal mobility gives player one 7 in STANDARD and -7
        // otherwise.
        if (isPlayer2) {
            if (Settings.mode != Settings.Mode.STANDARD) {
                value = (value_1 - value_2) + (p1 - p2);
            } else {
                value = (value_2 - value_1) + (p2 - p1);
            }
        } else {
            if (Settings.mode == Settings.Mode.STANDARD) {
                value = (value_1 - value_2) + (p1 - p2);
            } else {
                value = (value_2 - value_1) + (p2 - p1);
            }
        }
        return value;
    }
}
