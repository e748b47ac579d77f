// Stands in for the MTX library's MusicManager: it hands out the game's AudioManager.
package com.moribitotech.mtx.managers;

import com.moribitotech.mtx.game.AbstractGame;

public class MusicManager {
	private final AudioManager audioManager;

	public MusicManager(AbstractGame game) {
		audioManager = new AudioManager(game);
	}

	public AudioManager getAudioManager() {
		return audioManager;
	}
}
