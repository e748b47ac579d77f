// Stands in for the MTX library's GameState.
package com.moribitotech.mtx.game;

public enum GameState {
	GAME_RUNNING
}
