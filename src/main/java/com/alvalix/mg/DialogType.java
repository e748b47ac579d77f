/*
 * Identifiers for the dialogs the game can show.
 */
package com.alvalix.mg;

public enum DialogType {
    YOU_WIN, YOU_LOSE, PLAYER1_WIN, PLAYER2_WIN, NEW_GAME, ABANDON, LEFT, DISCONNECT, NULL
}
