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
		driver.waitUntil("the main menu after loading", new Callable<Boolean>() {
			public Boolean call() {
				return driver.game.getScreen() instanceof MainMenuScreen;
			}
		});
	}

	@Test
	public void menuButtonsOpenTheirScreens() throws Exception {
		driver.showMenu();
		driver.tap(Assets.mOneplayer_button);
		driver.waitUntil("the one-player game", new Callable<Boolean>() {
			public Boolean call() {
				return driver.game.getScreen() instanceof GameScreen;
			}
		});
		assertEquals(Settings.GameType.ONE_PLAYER, Settings.gameType);

		driver.showMenu();
		driver.tap(Assets.mTwoplayer_button);
		driver.waitUntil("the two-player game", new Callable<Boolean>() {
			public Boolean call() {
				return driver.game.getScreen() instanceof GameScreen;
			}
		});
		assertEquals(Settings.GameType.TWO_PLAYER, Settings.gameType);

		driver.showMenu();
		driver.tap(Assets.mOptions_button);
		driver.waitUntil("the options", new Callable<Boolean>() {
			public Boolean call() {
				return driver.game.getScreen() instanceof OptionScreen;
			}
		});
	}

	@Test
	public void changedOptionIsSavedAndReadBack() throws Exception {
		driver.showMenu();
		driver.tap(Assets.mOptions_button);
		driver.waitUntil("the options", new Callable<Boolean>() {
			public Boolean call() {
				return driver.game.getScreen() instanceof OptionScreen;
			}
		});
		driver.tap(driver.button("Forced jump: On"));
		driver.tap(driver.button("Level: INTERMEDIATE"));
		assertEquals("Forced jump: Off", driver.button("Forced jump: Off").getText().toString());

		Settings.forceJump = true;
		Settings.level = Settings.Level.BEGINNER;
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
