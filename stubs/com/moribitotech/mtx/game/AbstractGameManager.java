// Stands in for the MTX library's AbstractGameManager: the stage and screen a game manager works on.
package com.moribitotech.mtx.game;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.moribitotech.mtx.screen.AbstractScreen;

public abstract class AbstractGameManager {
	private final Stage stage;
	private final AbstractScreen screen;
	private GameState gameState;

	public AbstractGameManager(Stage stage, AbstractScreen screen) {
		this.stage = stage;
		this.screen = screen;
	}

	public Stage getStage() {
		return stage;
	}

	public AbstractScreen getScreen() {
		return screen;
	}

	public void setGameState(GameState gameState) {
		this.gameState = gameState;
	}
}
