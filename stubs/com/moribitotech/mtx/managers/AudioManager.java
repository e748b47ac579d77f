// Stands in for the MTX library's AudioManager: plays a sound unless the game has sound off.
package com.moribitotech.mtx.managers;

import com.badlogic.gdx.audio.Sound;
import com.moribitotech.mtx.game.AbstractGame;

public class AudioManager {
	private final AbstractGame game;

	public AudioManager(AbstractGame game) {
		this.game = game;
	}

	public void playSound(Sound sound, float volume) {
		if (game.isSoundOn()) {
			sound.play(volume);
		}
	}
}
