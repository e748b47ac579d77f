/*
 * Builds the game screen's row of picture buttons below the board and routes their taps: back goes
 * to the screen's back-key handling, undo asks the game listener to take back a move, reset
 * restores the pieces and the undo budget, and sound flips and saves the setting. The budget lives
 * in undoCount and is shared by the undo tap, by reset and by setExtraUndo, which receives
 * rewarded undos through RewardedAdsListener; UndoCounter beside the undo button always shows its
 * current value.
 */
package com.alvalix.mg.screens.helper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.alvalix.mg.CheckersGame;
import com.alvalix.mg.Settings;
import com.alvalix.mg.assets.Assets;
import com.alvalix.mg.interfaces.AndroidListener;
import com.alvalix.mg.interfaces.GameListener;
import com.alvalix.mg.interfaces.RewardedAdsListener;
import com.alvalix.mg.models.UndoCounter;
import com.alvalix.mg.screens.GameScreen;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Back, undo with its counter, reset and sound, below the board. Also receives the undos earned by
 * a rewarded video.
 */
public class GameScreenButtons extends ScreenButtons implements RewardedAdsListener {

	/**
	 * The undo budget a game starts with and returns to on each reset.
	 */
	private static final int UNDO_COUNT = 3;

	private final UndoCounter undoCounter;
	/**
	 * Lowered only by an undo that succeeds; rewarded undos add to it, so it can rise above
	 * UNDO_COUNT.
	 */
	private int undoCount = UNDO_COUNT;
	/**
	 * Kept as a field so the click handler can swap this button's own picture after toggling.
	 */
	private Image sound;

	public GameScreenButtons(final GameScreen screen) {
		super(screen);

		Image back = createButton(Assets.mBack, new Runnable() {
			@Override
			public void run() {
				screen.keyBackPressed();
			}
		});
		Image undo = createButton(Assets.mUndo, new Runnable() {
			@Override
			public void run() {
				undo();
			}
		});
		undoCounter = new UndoCounter(40, 40);
		Image reset = createButton(Assets.mReset, new Runnable() {
			@Override
			public void run() {
				// The game listener handles the pieces first, then the budget goes back to
				// UNDO_COUNT.
				screen.getGameListener().updatePieceSpriteAfterReset();
				resetUndoCounter();
			}
		});
		sound = createButton(Settings.soundEnabled ? Assets.mSoundOn : Assets.mSoundOff, new Runnable() {
			@Override
			public void run() {
				Settings.soundEnabled = !Settings.soundEnabled;
				Settings.save();
				sound.setDrawable(new TextureRegionDrawable(Settings.soundEnabled ? Assets.mSoundOn : Assets.mSoundOff));
			}
		});

		float pad = 10 * AppSettings.getWorldSizeRatio();
		Table table = new Table();
		table.setFillParent(true);
		// Six pads lift the row off the bottom edge, e.g. 60 units at a size ratio of 1.
		table.bottom().padBottom(6 * pad);
		addButton(table, back).pad(pad);
		addButton(table, undo).padLeft(pad);
		// The counter takes its own cell, aligned to the top, with padding only on the right so it
		// stays close to the undo button on its left.
		table.add(undoCounter).size(undoCounter.getWidth(), undoCounter.getHeight()).top().padRight(pad);
		addButton(table, reset).pad(pad);
		addButton(table, sound).pad(pad);
		screen.getStage().addActor(table);
	}

	/**
	 * Refused while the computer thinks. With no undo left, Android offers a loaded rewarded video.
	 */
	private void undo() {
		GameListener gameListener = ((GameScreen) screen).getGameListener();
		if (gameListener.isThinking()) {
			return;
		}
		// A count is spent only when the listener reports a move was really taken back, e.g. 3
		// left and a successful undo shows 2.
		if (undoCount > 0) {
			if (gameListener.undo()) {
				undoCounter.setLblCount(--undoCount);
			}
		} else if (Gdx.app.getType() == Application.ApplicationType.Android) {
			AndroidListener androidListener = ((CheckersGame) screen.getGame()).getAndroidListener();
			if (androidListener.isVideoAdsLoaded()) {
				androidListener.showVideoAds();
			}
		}
	}

	@Override
	public void setExtraUndo(int extraUndo) {
		// Adds to what is left, e.g. 1 left plus 3 earned gives 4.
		undoCount += extraUndo;
		undoCounter.setLblCount(undoCount);
	}

	public void resetUndoCounter() {
		undoCount = UNDO_COUNT;
		undoCounter.setLblCount(undoCount);
	}
}
