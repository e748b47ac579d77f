/*
 * Runs the game screen's scene and its end-of-match dialogs, and relays game events to the game
 * layer. The constructor builds a World group with a WorldGameLayer inside it, both sized to the
 * screen, and adds the group to the stage. Reset, undo and thinking queries are forwarded to that
 * layer. showDialog builds a win, lose or leave dialog; the answer either resets the board for a
 * rematch or fades over to the main menu. Several lifecycle and sprite-update callbacks have empty
 * bodies here.
 */
package com.alvalix.mg.managers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.alvalix.mg.CheckersGame;
import com.alvalix.mg.DialogType;
import com.alvalix.mg.Move;
import com.alvalix.mg.PieceSprite;
import com.alvalix.mg.assets.Assets;
import com.alvalix.mg.interfaces.GameListener;
import com.alvalix.mg.models.EmojiAnimator;
import com.alvalix.mg.screens.GameScreen;
import com.alvalix.mg.screens.MainMenuScreen;
import com.alvalix.mg.world.World;
import com.alvalix.mg.world.WorldGameLayer;
import com.moribitotech.mtx.game.AbstractGameManager;
import com.moribitotech.mtx.interfaces.IGameManager;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

public class GameManager extends  AbstractGameManager implements IGameManager, GameListener {

	/**
	 * The outer group added to the stage; it holds gameWorld as its child.
	 */
	private World world;
	private WorldGameLayer gameWorld;
	/**
	 * True from the moment showDialog runs until a dialog button or key is chosen.
	 */
	public boolean isDialogOpened;

	public GameManager(Stage stage,GameScreen gameScreen) {
		// must be the first line
		super(stage,gameScreen);
		setUpWorld();
	}


	public void setUpWorld() {
		// Both layers span the whole screen from the origin. gameWorld is added to world before
		// world goes on the stage, so it is drawn inside that group.
		world = new World(this,0, 0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
		gameWorld = new WorldGameLayer(this,0, 0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
		world.addActor(gameWorld);
		getStage().addActor(world);
	}


	@Override
	public void setUpData() {
	}


	@Override
	public void startLevel(int level) {
	}


	@Override
	public void updatePieceSpriteAfterReset() {
		// Forwards to the game layer; the rematch answer in showDialog also calls this, after a
		// delay.
		gameWorld.updatePieceSpriteAfterReset();
	}


	@Override
	public void setUpPreManagers() {
	}


	@Override
	public void setUpPostManagers() {
	}


	@Override
	public void update(float delta) {
	}

	@Override
	public void checkGameCondition() {
	}


	@Override
	public void saveGame() {
	}


	public void cpuMove(Move cpuMove) {
	}


	@Override
	public void updatePieceSpriteAfterMove(PieceSprite piece, int row, int col) {
	}


	@Override
	public void updatePieceSpriteAfterSeized(PieceSprite piece, int row, int col) {
	}


	@Override
	public void updatePieceSpriteAfterUndo(PieceSprite piece, int row, int col) {
	}


	/**
	 * Because of the short-circuit, the game layer's undo is never called while isUndoNotAllowed
	 * is set, and the method returns false instead.
	 */
	@Override
	public boolean undo() {
		// Refused while the computer's move or an undo of several steps is still going on.
		return !gameWorld.isUndoNotAllowed && gameWorld.undo();
	}


	@Override
	public void showDialog(DialogType type) {
		isDialogOpened = true;
		EmojiAnimator animation = null;

		// This default text stays for DISCONNECT, LEFT and any other type without a case below;
		// those types also get no emoji animation.
		Label label = new Label("Do you want to\n abandon current match?", Assets.skin);

		switch (type) {
		case YOU_WIN:

			animation = new EmojiAnimator(Assets.winEmoji);
			label.setText("You Win!\nDo you want to rematch?");
			break;
		case YOU_LOSE:
			animation = new EmojiAnimator(Assets.loseEmoji);

			label.setText("You Lose!\nDo you want to rematch?");
			break;
		case PLAYER1_WIN:
			animation = new EmojiAnimator(Assets.winEmoji);

			label.setText("Player 1 Win!\nDo you want to rematch?");
			break;
		case PLAYER2_WIN:
			animation = new EmojiAnimator(Assets.winEmoji);

			label.setText("Player 2 Win!\nDo you want to rematch?");
			break;
		case DISCONNECT:
			break;
		case ABANDON:
			animation = new EmojiAnimator(Assets.loseEmoji);
			label.setText("Not enough player!\nLeaving the match.");
			break;
		case LEFT:
			break;
		default:
			break;
		}
		final Dialog dialog;

		label.setWrap(true);
		label.setFontScale(AppSettings.getWorldSizeRatio());
		label.setAlignment(Align.center);
		// The dialog has an empty title, and its "dialog" style comes from the skin.
		dialog = new Dialog("", Assets.skin,"dialog"){

			protected void result (Object object) {
				isDialogOpened = false;
				// Every button and key below passes a Boolean, so this cast holds: true means
				// rematch and false means leave.
				if ((Boolean) object) {
					((GameScreen)(getScreen())).resetUndoCounter();
					// The undo counter resets at once, but the board reset runs 0.3 seconds later
					// on the libGDX Timer.
					Timer.schedule(new Timer.Task() {
						
						@Override
						public void run() {
							updatePieceSpriteAfterReset();
							
						}
					}, 0.3f);
				}else {
					// Blocks input on the game stage while the screen transition runs.
					getStage().getRoot().setTouchable(Touchable.disabled);
					AbstractScreen mainMenuScreen = new MainMenuScreen(getScreen().getGame(), "MainMenu");
					// The new screen starts fully transparent, so its 0.5-second fade-in starts
					// from nothing while the old screen fades out over 0.5 seconds.
					mainMenuScreen.getStage().addAction(Actions.fadeOut(0f));
					AlphaAction fadeOut = Actions.fadeOut(0.5f);
					AlphaAction fadeIn = Actions.fadeIn(0.5f);
					getScreen().getGame().setScreenWithTransition(getScreen(), fadeOut, mainMenuScreen, fadeIn, true);
					// The interstitial is requested only when running on Android.
					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						((CheckersGame)(getScreen().getGame())).getAndroidListener().showInterstitial(1);
					}
				}
			}


			// The preferred size scales a 360 by 240 base by the world position ratios; with both
			// ratios at 2, the dialog asks for 720 by 480.
			@Override
			public float getPrefWidth () {
				return AppSettings.getWorldPositionXRatio() * 360;
			}

			@Override
			public float getPrefHeight () {
				return AppSettings.getWorldPositionYRatio() * (240);
			}
		};
		// Each button gets a 75 by 40 base size, scaled the same way as the dialog.
		dialog.getButtonTable().defaults().width(AppSettings.getWorldPositionXRatio() *  75);
		dialog.getButtonTable().defaults().height(AppSettings.getWorldPositionYRatio() * 40);
		dialog.padTop(AppSettings.getWorldSizeRatio() * 20);
		dialog.padBottom(AppSettings.getWorldSizeRatio() * 20);
		// The emoji row is added only for types that set an animation, sized at 72 times the size
		// ratio.
		if (animation != null) {
			dialog.getContentTable().add(animation).size(AppSettings.getWorldSizeRatio() * 72).row();
		}

		dialog.getContentTable().add(label).width(AppSettings.getWorldSizeRatio() * 300).row();
		dialog.getButtonTable().padTop(AppSettings.getWorldSizeRatio() * 5);
		dialog.getButtonTable().padBottom(AppSettings.getWorldSizeRatio() * 10);

		TextButton btnOk = new TextButton("Yes", Assets.skin);
		btnOk.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
		// LEFT, ABANDON and DISCONNECT get no Yes button. Their only button reads Ok but still
		// answers false, which leads to the main menu.
		if (type == DialogType.LEFT || type == DialogType.ABANDON || type == DialogType.DISCONNECT) {
		}else {
			dialog.button(btnOk,true);
		}

		TextButton btnCancel = new TextButton("No", Assets.skin);
				if (type == DialogType.LEFT || type == DialogType.ABANDON || type == DialogType.DISCONNECT) {
					btnCancel = new TextButton("Ok", Assets.skin);
				}
				
		btnCancel.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
		dialog.button(btnCancel, false);
		// ENTER answers as Yes and ESCAPE as No.
		dialog.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);
		// Forces a layout with the sizes set above before show adds the dialog to the stage.
		dialog.invalidateHierarchy();
		dialog.invalidate();
		dialog.layout();
		dialog.show(getStage());
		
		
	}




	@Override
	public boolean isThinking() {
		return gameWorld.isThinking();
	}


	@Override
	public void addAnimation(Image animation) {
	}

  
 
}
