// Stands in for the MTX library's AppSettings: the real screen size and its ratios to the
// 480x800 design size.
package com.moribitotech.mtx.settings;

import com.badlogic.gdx.Gdx;

public class AppSettings {
	public static float SCREEN_W;
	public static float SCREEN_H;

	private static final float WORLD_TARGET_WIDTH = 480;
	private static final float WORLD_TARGET_HEIGHT = 800;

	public static void setUp() {
		SCREEN_W = Gdx.graphics.getWidth();
		SCREEN_H = Gdx.graphics.getHeight();
	}

	public static float getWorldPositionXRatio() {
		return SCREEN_W / WORLD_TARGET_WIDTH;
	}

	public static float getWorldPositionYRatio() {
		return SCREEN_H / WORLD_TARGET_HEIGHT;
	}

	/**
	 * The smaller of the two ratios, so a scaled design size fits on both axes.
	 */
	public static float getWorldSizeRatio() {
		return Math.min(getWorldPositionXRatio(), getWorldPositionYRatio());
	}
}
