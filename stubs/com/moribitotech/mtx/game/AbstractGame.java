// Stands in for the MTX library's AbstractGame: a libGDX Game with assets, sound and screen
// transitions.
package com.moribitotech.mtx.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.asset.AbstractAssets;
import com.moribitotech.mtx.managers.MusicManager;
import com.moribitotech.mtx.screen.AbstractScreen;

public abstract class AbstractGame extends Game {
	private final MusicManager musicManager = new MusicManager(this);

	public abstract AbstractAssets getAssets();

	public MusicManager getMusicManager() {
		return musicManager;
	}

	/**
	 * Sounds play only while this answers true.
	 */
	public boolean isSoundOn() {
		return true;
	}

	/**
	 * Runs outAction on the current screen's stage, then shows next and runs inAction on its stage.
	 * The old screen is disposed on the next frame, after its own render has finished.
	 */
	public void setScreenWithTransition(final AbstractScreen current, Action outAction, final AbstractScreen next,
			final Action inAction, final boolean disposeCurrent) {
		current.getStage().addAction(Actions.sequence(outAction, Actions.run(new Runnable() {
			@Override
			public void run() {
				setScreen(next);
				next.getStage().addAction(inAction);
				if (disposeCurrent) {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							current.dispose();
						}
					});
				}
			}
		})));
	}
}
