/*
 * Builds the main menu: three stacked picture buttons that start a one- or two-player game or open
 * the options screen, each through the shared fade, with a row of two link buttons underneath.
 * Starting a game stores the chosen type in Settings before the GameScreen is created.
 */
package com.alvalix.mg.screens.helper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.alvalix.mg.CheckersGame;
import com.alvalix.mg.Settings;
import com.alvalix.mg.assets.Assets;
import com.alvalix.mg.screens.GameScreen;
import com.alvalix.mg.screens.MainMenuScreen;
import com.alvalix.mg.screens.OptionScreen;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * One player, two players and options, with the Facebook and Twitter links below them.
 */
public class MainMenuScreenButtons extends ScreenButtons {

	public MainMenuScreenButtons(final MainMenuScreen screen) {
		super(screen);

		Image onePlayer = createButton(Assets.mOneplayer_button, new Runnable() {
			@Override
			public void run() {
				startGame(Settings.GameType.ONE_PLAYER);
			}
		});
		Image twoPlayer = createButton(Assets.mTwoplayer_button, new Runnable() {
			@Override
			public void run() {
				startGame(Settings.GameType.TWO_PLAYER);
			}
		});
		Image options = createButton(Assets.mOptions_button, new Runnable() {
			@Override
			public void run() {
				openScreen(new OptionScreen(screen.getGame(), "Options"));
			}
		});
		// The links exist only on Android.
		Image facebook = createButton(Assets.mFb_button, new Runnable() {
			@Override
			public void run() {
				// getAndroidListener() returns null off Android, so there the tap only plays the
				// press effect and click.
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
					((CheckersGame) screen.getGame()).getAndroidListener().openFacebook();
				}
			}
		});
		Image twitter = createButton(Assets.mTwitter_button, new Runnable() {
			@Override
			public void run() {
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
					((CheckersGame) screen.getGame()).getAndroidListener().openTwitter();
				}
			}
		});

		float pad = 10 * AppSettings.getWorldSizeRatio();
		// The two links share a single cell of the outer table, side by side.
		Table links = new Table();
		addButton(links, facebook).pad(pad);
		addButton(links, twitter).pad(pad);

		Table table = new Table();
		table.setFillParent(true);
		// row() ends each line, so the three buttons stack vertically.
		addButton(table, onePlayer).pad(pad).row();
		addButton(table, twoPlayer).pad(pad).row();
		addButton(table, options).pad(pad).row();
		// Four pads of space separate the links from the options button, e.g. 40 units at a size
		// ratio of 1.
		table.add(links).padTop(4 * pad);
		screen.getStage().addActor(table);
	}

	private void startGame(Settings.GameType gameType) {
		// Set before GameScreen is created, so anything it reads from Settings while being built
		// already sees this type.
		Settings.gameType = gameType;
		openScreen(new GameScreen(screen.getGame(), "Game"));
	}
}
