package com.alvalix.mg;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Opens the game in a 480x800 window. There is no Android side here, so no AndroidListener.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Checkers");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new CheckersGame(null), config);
	}
}
