/*
 * Drives the real game through GameDriver: menu taps must open the matching screen and set
 * Settings.gameType, and an option changed on the options screen must come back from saved
 * preferences through Settings.load. Both tests share one driver that is built once for the class.
 * Each test starts from a freshly shown main menu.
 */
package com.alvalix.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alvalix.mg.assets.Assets;
import com.alvalix.mg.screens.GameScreen;
import com.alvalix.mg.screens.MainMenuScreen;
import com.alvalix.mg.screens.OptionScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.Callable;

public class CheckersGameTest {

	private static GameDriver driver;

	@BeforeClass
	public static void start() throws Exception {
		driver = new GameDriver();
		// The constructor waits only for create(), so the tests wait here until the menu screen is
		// actually showing before any tap.
		driver.waitForScreen(MainMenuScreen.class);
	}

	@Test
	public void menuButtonsOpenTheirScreens() throws Exception {
		driver.showMenu();
		driver.tap(Assets.mOneplayer_button);
		driver.waitForScreen(GameScreen.class);
		assertEquals(Settings.GameType.ONE_PLAYER, Settings.gameType);

		driver.showMenu();
		driver.tap(Assets.mTwoplayer_button);
		driver.waitForScreen(GameScreen.class);
		assertEquals(Settings.GameType.TWO_PLAYER, Settings.gameType);

		driver.showMenu();
		driver.tap(Assets.mOptions_button);
		driver.waitForScreen(OptionScreen.class);
	}

	@Test
	public void changedOptionIsSavedAndReadBack() throws Exception {
		driver.showMenu();
		driver.tap(Assets.mOptions_button);
		driver.waitForScreen(OptionScreen.class);
		// Buttons are found by their current text, so these taps assume forced jump is On and the
		// level is INTERMEDIATE. The level tap moves it on, to EXPERT as checked below.
		driver.tap(driver.button("Forced jump: On"));
		driver.tap(driver.button("Level: INTERMEDIATE"));
		assertEquals("Forced jump: Off", driver.button("Forced jump: Off").getText().toString());

		// The in-memory values are overwritten with other values, so the assertions pass only if
		// Settings.load restores Off and EXPERT from the preferences the taps saved.
		Settings.forceJump = true;
		Settings.level = Settings.Level.BEGINNER;
		// The load runs on the render thread, as the driver does for every call into the game.
		driver.onRender(new Callable<Object>() {
			public Object call() {
				Settings.load();
				return null;
			}
		});
		assertFalse(Settings.forceJump);
		assertEquals(Settings.Level.EXPERT, Settings.level);
	}
}
