/*
 * Contract for engines that pick a move for the side isPlayer2 names.
 */
package com.alvalix.mg;

public interface Algorithm {
    public Move getMove(boolean isPlayer2);
}
