/*
 * Builds the options screen as one vertical table: a text button per setting, a picture button for
 * who moves first, and a last row with start and menu. Each setting is wrapped in an Option that
 * reports its current value and advances it; addOption wires a tap to change, save and relabel, so
 * a label always matches the stored value. Start opens a new GameScreen without changing
 * Settings.gameType, so the game keeps whatever type it already holds.
 */
package com.alvalix.mg.screens.helper;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.alvalix.mg.Settings;
import com.alvalix.mg.assets.Assets;
import com.alvalix.mg.screens.GameScreen;
import com.alvalix.mg.screens.OptionScreen;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * One button for each option in Settings, showing its value. A tap changes the option and saves
 * it.
 */
public class OptionScreenButtons extends ScreenButtons {

	/**
	 * A pair of callbacks for one setting: value() gives the text after the name, change() moves
	 * the setting to its next value.
	 */
	private abstract static class Option {
		abstract String value();

		abstract void change();
	}

	/**
	 * Created before the constructor body runs, since every addOption call adds a row to it.
	 */
	private final Table table = new Table();
	private Image first;

	public OptionScreenButtons(final OptionScreen screen) {
		super(screen);

		addOption("Level", new Option() {
			String value() {
				return Settings.level.toString();
			}

			void change() {
				// Steps through the levels in declaration order and wraps; e.g. with three levels
				// the last, ordinal 2, goes to (2 + 1) % 3 = 0, the first.
				Settings.level = Settings.Level.values()[(Settings.level.ordinal() + 1) % Settings.Level.values().length];
			}
		});
		addOption("Mode", new Option() {
			String value() {
				return Settings.mode.toString();
			}

			void change() {
				// Same wrap-around as the level, over the modes.
				Settings.mode = Settings.Mode.values()[(Settings.mode.ordinal() + 1) % Settings.Mode.values().length];
			}
		});
		addOption("Forced jump", new Option() {
			String value() {
				return onOff(Settings.forceJump);
			}

			void change() {
				Settings.forceJump = !Settings.forceJump;
			}
		});
		addOption("Long king moves", new Option() {
			String value() {
				return onOff(Settings.longMove);
			}

			void change() {
				Settings.longMove = !Settings.longMove;
			}
		});
		addOption("Backward jumps", new Option() {
			String value() {
				return onOff(Settings.backwardMove);
			}

			void change() {
				Settings.backwardMove = !Settings.backwardMove;
			}
		});
		addOption("Polish crowning", new Option() {
			String value() {
				return onOff(Settings.isPolishCheckers);
			}

			void change() {
				Settings.isPolishCheckers = !Settings.isPolishCheckers;
			}
		});
		addOption("Sound", new Option() {
			String value() {
				return onOff(Settings.soundEnabled);
			}

			// Only the flag flips here; saving is done by the listener addOption attaches.
			void change() {
				Settings.soundEnabled = !Settings.soundEnabled;
			}
		});

		// Who moves first shows as a picture.
		first = createButton(Settings.playerFirst ? Assets.playerFirst : Assets.androidFirst, new Runnable() {
			@Override
			public void run() {
				// This button does not go through addOption, so it saves by itself.
				Settings.playerFirst = !Settings.playerFirst;
				Settings.save();
				// The picture is swapped to match the new value.
				first.setDrawable(new TextureRegionDrawable(Settings.playerFirst ? Assets.playerFirst : Assets.androidFirst));
			}
		});
		addButton(table, first).pad(5 * AppSettings.getWorldSizeRatio()).row();

		Image start = createButton(Assets.mStart_button, new Runnable() {
			@Override
			public void run() {
				// Opens a new game screen with the same fade the menu uses.
				openScreen(new GameScreen(screen.getGame(), "Game"));
			}
		});
		// The menu button does what the back key does.
		Image menu = createButton(Assets.mMenu_button, new Runnable() {
			@Override
			public void run() {
				screen.keyBackPressed();
			}
		});
		Table buttons = new Table();
		addButton(buttons, start).pad(10 * AppSettings.getWorldSizeRatio());
		addButton(buttons, menu).pad(10 * AppSettings.getWorldSizeRatio());
		// The start and menu pair shares the last row of the table.
		table.add(buttons);

		// Filling the stage lets the table centre its rows on screen.
		table.setFillParent(true);
		screen.getStage().addActor(table);
	}

	private static String onOff(boolean value) {
		return value ? "On" : "Off";
	}

	private void addOption(final String name, final Option option) {
		// The label is name, colon and value, e.g. "Forced jump: On".
		final TextButton button = new TextButton(name + ": " + option.value(), Assets.skin);
		// Only the font is scaled here; the button's size comes from its cell below.
		button.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The order matters: the value changes, is saved, and only then is read back for
				// the new label.
				option.change();
				Settings.save();
				button.setText(name + ": " + option.value());
				playClick();
			}
		});
		// Each option gets a full row of 300 by 40 units, scaled like the pictures.
		table.add(button).width(300 * AppSettings.getWorldSizeRatio()).height(40 * AppSettings.getWorldSizeRatio())
				.pad(5 * AppSettings.getWorldSizeRatio()).row();
	}
}
