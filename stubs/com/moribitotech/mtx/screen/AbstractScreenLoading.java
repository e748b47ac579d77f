// Stands in for the MTX library's AbstractScreenLoading: a screen that sets up its loading view
// when built and keeps a minimum loading time.
package com.moribitotech.mtx.screen;

import com.moribitotech.mtx.game.AbstractGame;

public abstract class AbstractScreenLoading extends AbstractScreen {
	private float loadingTime;

	public AbstractScreenLoading(AbstractGame game, String screenName) {
		super(game, screenName);
		setUpLoading();
	}

	public abstract void setUpLoading();

	public void setLoadingTime(float loadingTime) {
		this.loadingTime = loadingTime;
	}

	public float getLoadingTime() {
		return loadingTime;
	}
}
