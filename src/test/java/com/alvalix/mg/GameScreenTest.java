/*
 * Plays the game screen through GameDriver taps and slides and checks the board, the undo counter,
 * dialogs, sound and saved settings. One driver serves the whole class. Before each test the
 * render thread resets the Settings fields and marks the first launch done, so every test starts
 * from the same options. Each test opens a game from a fresh menu and waits for the screen to be
 * idle. Moves go through slide, which waits until nothing animates and the computer is not
 * thinking.
 */
package com.alvalix.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvalix.mg.assets.Assets;
import com.alvalix.mg.models.UndoCounter;
import com.alvalix.mg.screens.GameScreen;
import com.alvalix.mg.screens.MainMenuScreen;
import com.alvalix.mg.world.WorldGameLayer;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.managers.SettingsManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.Callable;

/**
 * The jobs of the game screen, played by taps on the real game.
 */
public class GameScreenTest {

	/**
	 * A two-player game from the opening, as from-to squares: player 2 captures and is crowned at
	 * move 8, captures twice in one turn at moves 10 and 11, and player 1 is left without a move.
	 */
	private static final String GAME = "4253 5544 0213 1524 3142 2402 2031 0220 4233 2042 4224 5142 2451 5173 2233 4422"
			+ " 4051 7340 5344 3553 0011 2200 6051 4062";

	private static GameDriver driver;

	@BeforeClass
	public static void start() throws Exception {
		driver = new GameDriver();
		driver.waitForScreen(MainMenuScreen.class);
	}

	@Before
	public void defaults() throws Exception {
		driver.onRender(new Callable<Object>() {
			public Object call() {
				// The fields are changed on the render thread, where the game reads them.
				Settings.level = Settings.Level.BEGINNER;
				Settings.mode = Settings.Mode.STANDARD;
				Settings.playerFirst = true;
				Settings.soundEnabled = true;
				Settings.forceJump = true;
				Settings.longMove = true;
				Settings.backwardMove = false;
				Settings.isPolishCheckers = true;
				// This is kept in preferences; marking it done keeps the first-launch tip away
				// unless a test sets it back.
				SettingsManager.setFirstLaunchDone(true);
				return null;
			}
		});
	}

	private void openGame(Settings.GameType gameType) throws Exception {
		driver.showMenu();
		driver.tap(gameType == Settings.GameType.ONE_PLAYER ? Assets.mOneplayer_button : Assets.mTwoplayer_button);
		driver.waitUntil("the game", new Callable<Boolean>() {
			public Boolean call() {
				// The first slide is sent only after the screen is the game screen and its opening
				// animations have finished.
				return driver.game.getScreen() instanceof GameScreen && driver.isIdle();
			}
		});
	}

	/**
	 * Waits until nothing moves and the computer does not think. The computer's move starts on its
	 * own thread just after it stops thinking, so the wait is made twice.
	 */
	private void waitForMove() throws Exception {
		Callable<Boolean> settled = new Callable<Boolean>() {
			public Boolean call() {
				return driver.isIdle() && !((GameScreen) driver.screen()).gameManager.isThinking();
			}
		};
		driver.waitUntil("the end of the move", settled);
		Thread.sleep(150);
		driver.waitUntil("the end of the move", settled);
	}

	private void slide(int fromRow, int fromCol, int toRow, int toCol) throws Exception {
		driver.slide(fromRow, fromCol, toRow, toCol);
		waitForMove();
	}

	private String undoCount() throws Exception {
		return driver.onRender(new Callable<String>() {
			public String call() {
				// The first UndoCounter and the first Label inside it carry the count as text.
				// get(0) throws if either is missing.
				UndoCounter counter = driver.find(UndoCounter.class).get(0);
				return GameDriver.find(counter, Label.class).get(0).getText().toString();
			}
		});
	}

	private static Label findLabel(String start) {
		for (Label label : driver.find(Label.class)) {
			// Hidden labels are searched too, so a dialog that is only hidden still counts as
			// present.
			if (label.getText().toString().startsWith(start)) return label;
		}
		return null;
	}

	private Label label(final String start) throws Exception {
		return driver.onRender(new Callable<Label>() {
			public Label call() {
				return findLabel(start);
			}
		});
	}

	private void assertOpening() throws Exception {
		for (int row = 0; row < 8; row++) {
			for (int col = 0; col < 8; col++) {
				// In the opening, squares whose row and column have the same parity hold player 1
				// in columns 0 to 2 and player 2 in columns 5 to 7, and columns 3 and 4 are empty.
				// So 1,1 expects player 1, 1,5 player 2, and 0,1 and 3,3 expect nothing.
				PieceType expected = row % 2 != col % 2 || (col > 2 && col < 5) ? null
						: col < 3 ? PieceType.PLAYER_1_NORMAL : PieceType.PLAYER_2_NORMAL;
				assertEquals(row + "," + col, expected, driver.pieceAt(row, col));
			}
		}
	}

	@Test
	public void computerAnswersThePlayersMove() throws Exception {
		openGame(Settings.GameType.ONE_PLAYER);
		slide(2, 2, 3, 3);
		assertEquals(PieceType.PLAYER_1_NORMAL, driver.pieceAt(3, 3));
		// The computer's men start on the twelve dark squares of columns 5 to 7. After one plain
		// reply, exactly one of those squares is empty.
		int moved = 0;
		for (int row = 0; row < 8; row++) {
			for (int col = 5; col < 8; col++) {
				if (row % 2 == col % 2 && driver.pieceAt(row, col) == null) moved++;
			}
		}
		assertEquals(1, moved);
	}

	@Test
	public void undoTakesBackTheComputersReplyAndThePlayersMove() throws Exception {
		// Without forced jumps the player's piece at 1,1 can always move to 2,2, which the first move left.
		Settings.forceJump = false;
		openGame(Settings.GameType.ONE_PLAYER);
		slide(2, 2, 3, 3);
		driver.tap(Assets.mUndo);
		// Undo animates the computer's reply back and then pauses, with an action on the
		// WorldGameLayer, before taking back the player's move. The condition is true only in that
		// window: no piece is animating, yet the layer still has an action.
		driver.waitUntil("the pause before the player's move is taken back", new Callable<Boolean>() {
			public Boolean call() {
				for (PieceSprite piece : driver.find(PieceSprite.class)) {
					if (piece.getActions().size > 0) return false;
				}
				if (driver.find(WorldGameLayer.class).get(0).getActions().size == 0) return false;
				// Neither a slide nor another undo is taken in that pause.
				driver.slideNow(1, 1, 2, 2);
				driver.tapNow(Assets.mUndo);
				return true;
			}
		});
		waitForMove();
		assertOpening();
		// Only the first undo is counted, so 2 of the three undos remain.
		assertEquals("2", undoCount());
	}

	@Test
	public void resetGivesTheOpeningAndThreeUndos() throws Exception {
		openGame(Settings.GameType.TWO_PLAYER);
		slide(2, 2, 3, 3);
		// In a two-player game one undo takes back only the last move, leaving 2 of the 3 undos.
		driver.tap(Assets.mUndo);
		waitForMove();
		assertEquals("2", undoCount());
		slide(2, 2, 3, 3);
		slide(3, 5, 4, 4);
		// Reset while player 1's piece still moves: that move is dropped, and the piece moves again.
		driver.slide(4, 2, 5, 3);
		driver.tap(Assets.mReset);
		waitForMove();
		assertOpening();
		// Reset restores all three undos, even though one was spent before it.
		assertEquals("3", undoCount());
		slide(4, 2, 5, 3);
		assertEquals(PieceType.PLAYER_1_NORMAL, driver.pieceAt(5, 3));
	}

	private void playGame() throws Exception {
		// Each move is four digits: from row, from column, to row, to column. For example, 4253
		// slides from 4,2 to 5,3.
		String[] moves = GAME.split(" ");
		for (int i = 0; i < moves.length; i++) {
			int[] m = new int[4];
			for (int j = 0; j < 4; j++) m[j] = moves[i].charAt(j) - '0';
			// The owner is read before the move, so it can be checked on the landing square
			// afterwards.
			boolean isPlayer1 = driver.pieceAt(m[0], m[1]) == PieceType.PLAYER_1_NORMAL || driver.pieceAt(m[0], m[1]) == PieceType.PLAYER_1_KING;
			// A capture that goes on is made by tapping where the selected piece lands.
			boolean goesOn = i > 0 && moves[i - 1].substring(2).equals(moves[i].substring(0, 2));
			if (goesOn) {
				slide(m[2], m[3], m[2], m[3]);
			} else {
				slide(m[0], m[1], m[2], m[3]);
			}
			// The square left must be empty and the landing square must hold a piece of the side
			// that moved, so a misplayed move fails at once with its digits as the message.
			assertNull(moves[i], driver.pieceAt(m[0], m[1]));
			assertNotNull(moves[i], driver.pieceAt(m[2], m[3]));
			assertEquals(moves[i], isPlayer1, driver.pieceAt(m[2], m[3]).toString().startsWith("PLAYER_1"));
			// Index 7 is the eighth move, 0220, which lands player 2's man on 2,0 and crowns it.
			if (i == 7) assertEquals(PieceType.PLAYER_2_KING, driver.pieceAt(2, 0));
		}
		driver.waitUntil("the game over dialog", new Callable<Boolean>() {
			public Boolean call() {
				return findLabel("Player") != null;
			}
		});
	}

	@Test
	public void twoPlayersPlayToTheWinnerAndRematch() throws Exception {
		openGame(Settings.GameType.TWO_PLAYER);
		playGame();
		// Under standard rules player 1 is left without a move, so player 2 wins.
		assertTrue(label("Player").getText().toString().startsWith("Player 2 Win!"));
		driver.tap(driver.button("Yes"));
		waitForMove();
		// Yes starts a rematch from the opening, with three undos again.
		assertOpening();
		assertEquals("3", undoCount());
	}

	@Test
	public void giveawayGameOverGoesToTheMenuOnNo() throws Exception {
		Settings.mode = Settings.Mode.GIVEAWAY;
		openGame(Settings.GameType.TWO_PLAYER);
		playGame();
		// Under giveaway rules the same final position makes player 1 the winner.
		assertTrue(label("Player").getText().toString().startsWith("Player 1 Win!"));
		driver.tap(driver.button("No"));
		driver.waitForScreen(MainMenuScreen.class);
	}

	@Test
	public void backAsksToAbandonTheGame() throws Exception {
		openGame(Settings.GameType.ONE_PLAYER);
		// The back button is tapped only after the screen has run for more than half a second.
		driver.waitUntil("half a second", new Callable<Boolean>() {
			public Boolean call() {
				return driver.screen().getSecondsTime() > 0.5f;
			}
		});
		driver.tap(Assets.mBack);
		driver.tap(driver.button("No"));
		waitForMove();
		// Because hidden labels are searched too, null means the dialog's label has left the
		// stage.
		assertNull(label("Do you want to"));

		driver.onRender(new Callable<Boolean>() {
			public Boolean call() {
				// The hardware back key, sent straight to the stage, must open the same question
				// as the back button.
				return driver.stage().keyDown(Input.Keys.BACK);
			}
		});
		assertNotNull(label("Do you want to"));
		driver.tap(driver.button("Yes"));
		driver.waitForScreen(MainMenuScreen.class);
	}

	@Test
	public void tipShowsOnEachGameUntilOk() throws Exception {
		// This stores false in preferences; the next test's defaults set it true again.
		SettingsManager.setFirstLaunchDone(false);
		openGame(Settings.GameType.ONE_PLAYER);
		assertNotNull(label("Slide diagonally"));
		openGame(Settings.GameType.ONE_PLAYER);
		assertNotNull(label("Slide diagonally"));
		// Until Ok is tapped the tip shows on every new game, and after it no more.
		driver.tap(driver.button("Ok"));
		openGame(Settings.GameType.ONE_PLAYER);
		assertNull(label("Slide diagonally"));
	}

	@Test
	public void soundOffSilencesMovesAndClicks() throws Exception {
		openGame(Settings.GameType.TWO_PLAYER);
		// Read after the game is open, so the menu tap's click is not counted.
		int played = driver.soundsPlayed.get();
		slide(2, 2, 3, 3);
		assertEquals(played + 1, driver.soundsPlayed.get());

		// This tap turns sound off and saves soundenabled as false. played is read after it, so
		// its own click does not matter.
		driver.tap(Assets.mSoundOn);
		played = driver.soundsPlayed.get();
		assertFalse(SettingsManager.getBooleanPrefValue("soundenabled", true));
		slide(3, 5, 2, 4);
		driver.tap(Assets.mReset);
		waitForMove();
		// With sound off, neither the move nor the reset tap plays anything.
		assertEquals(played, driver.soundsPlayed.get());
	}

	@Test
	public void extraUndoIsAddedToTheCounter() throws Exception {
		openGame(Settings.GameType.ONE_PLAYER);
		driver.onRender(new Callable<Object>() {
			public Object call() {
				// A new game has 3 undos, so adding 3 makes the counter read 6.
				driver.game.setExtraUndo(3);
				return null;
			}
		});
		assertEquals("6", undoCount());
	}
}
