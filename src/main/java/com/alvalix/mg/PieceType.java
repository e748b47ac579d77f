/*
 * Square contents: empty, either player's normal piece or king, or NULL.
 */
package com.alvalix.mg;

public enum PieceType {
    EMPTY_SQUARE, PLAYER_1_NORMAL, PLAYER_2_NORMAL, PLAYER_1_KING, PLAYER_2_KING, NULL
}
