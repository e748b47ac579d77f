/*
 * Runs a match screen. The constructor builds the game manager, then the button helper, registers
 * that helper as the rewarded-ads listener and, until a first launch is marked done, shows a tip.
 * Each frame the stage renders and then the manager updates. The back key opens a confirm dialog
 * that, on yes, fades to a new main menu screen. The isDialogOpened flag stops a second confirm
 * dialog from opening while one is shown.
 */
package com.alvalix.mg.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.alvalix.mg.CheckersGame;
import com.alvalix.mg.assets.Assets;
import com.alvalix.mg.interfaces.GameListener;
import com.alvalix.mg.managers.GameManager;
import com.alvalix.mg.screens.helper.GameScreenButtons;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.interfaces.IGameScreen;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Game screen hosting the game manager and the in-game menu
 */

public class GameScreen extends AbstractScreen implements IGameScreen {

    public GameManager gameManager;
    /**
     * Set when the abandon dialog opens and cleared in its result, whatever the answer.
     */
    public boolean isDialogOpened;

    GameScreenButtons gameScreenButtons;

    public GameScreen(AbstractGame game, String name) {
        super(game, name);

        this.setOpenGLClearColor(0.1f, 0.1f, 0.1f, 1.0f);

        // gameScreenButtons is assigned only in setUpGameMenu, so that call must come before the
        // line that passes it as the ads listener.
        setUpGameManager();
        setUpGameMenu();

        setBackButtonActive(true);
        ((CheckersGame) game).setRewardedAdsListener(gameScreenButtons);

        // The tip appears at every start of this screen until its Ok button is pressed, because
        // that is the only path that marks the first launch done.
        if (!SettingsManager.isFirstLaunchDone()) {
            showTipDialog();
        }
    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();

        // The dialog opens only when neither this screen nor the game manager shows a dialog and
        // the screen has been up for more than half a second. A back press in the first 0.5 s is
        // ignored.
        if (isDialogOpened == false && gameManager.isDialogOpened == false && this.getSecondsTime() > 0.5f) {

            isDialogOpened = true;

            Label lblQuestion = new Label("Do you want to\nabandon current match?", Assets.skin);
            lblQuestion.setFontScale(AppSettings.getWorldSizeRatio());
            lblQuestion.setAlignment(Align.center);


            Dialog dialog = new Dialog("", Assets.skin, "dialog") {

                @Override
                public float getPrefWidth() {
                    // Dialog sizes scale with the world ratios; with an X ratio of 2 the preferred
                    // width is 640.
                    return AppSettings.getWorldPositionXRatio() * 320;
                }

                @Override
                public float getPrefHeight() {
                    return AppSettings.getWorldPositionYRatio() * 200f;
                }

                @Override
                protected void result(Object object) {
                    isDialogOpened = false;

                    // Yes and ENTER pass true, No and ESCAPE pass false. Only true leaves the
                    // match.
                    if ((Boolean) object == true) {
                        AbstractScreen screen = new MainMenuScreen(getGame(), "MainMenu");
                        // The new screen's stage starts fully transparent, so its 0.5 s fade-in
                        // begins from nothing while this screen fades out.
                        screen.getStage().addAction(Actions.fadeOut(0));

                        AlphaAction fadeOut = Actions.fadeOut(0.5f);
                        AlphaAction fadeIn = Actions.fadeIn(0.5f);
                        getGame().setScreenWithTransition(GameScreen.this, fadeOut, screen, fadeIn, true);
                    }
                }
            };


            dialog.getButtonTable().defaults().width(AppSettings.getWorldPositionXRatio() * 75f );
            dialog.getButtonTable().defaults().height(AppSettings.getWorldPositionYRatio() * 40f );
            dialog.padTop(AppSettings.getWorldSizeRatio() * 15f).padBottom(AppSettings.getWorldSizeRatio() * 25f);
            // The label gets the dialog's design width less 20, scaled by the world ratio: with a
            // ratio of 2 that is 600.
            dialog.getContentTable().add(lblQuestion).width(AppSettings.getWorldSizeRatio() * (320 - 20)).row();

            dialog.getButtonTable().padTop(AppSettings.getWorldSizeRatio() * 5f);

            TextButton textButtonYes = new TextButton("Yes", Assets.skin);
            textButtonYes.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
            dialog.button(textButtonYes, true);

            TextButton textButtonNo = new TextButton("No", Assets.skin);
            textButtonNo.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
            dialog.button(textButtonNo, false);

            dialog.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);

            // Layout is forced before show, so the dialog's size reflects the overridden preferred
            // sizes when it is placed on the stage.
            dialog.invalidateHierarchy();
            dialog.invalidate();
            dialog.layout();

            dialog.show(this.getStage());
        }
    }

    private void showTipDialog() {
        Dialog dialog = new Dialog("", Assets.skin, "dialog") {

            @Override
            public float getPrefWidth() {
                return AppSettings.getWorldPositionXRatio() * 320;
            }

            @Override
            public float getPrefHeight() {
                return AppSettings.getWorldPositionYRatio() * 220f;
            }

            @Override
            protected void result(Object object) {
                // Ok is the only button and it passes true. Pressing it stops this tip from
                // appearing on later starts.
                if ((Boolean) object == true) {
                    SettingsManager.setFirstLaunchDone(true);
                }
            }
        };


        dialog.getButtonTable().defaults().width(AppSettings.getWorldPositionXRatio() * 100f);
        dialog.getButtonTable().defaults().height(AppSettings.getWorldPositionYRatio() * 40f);
        dialog.padTop(AppSettings.getWorldSizeRatio() * 25f).padBottom(AppSettings.getWorldSizeRatio() * 25f);

        Image imageTip = new Image(Assets.mTipImage);
        imageTip.setSize(AppSettings.getWorldSizeRatio() * 200,AppSettings.getWorldSizeRatio() * 120);
        dialog.getContentTable().add(imageTip).align(Align.center).row();

        Label lblQuestion = new Label("Slide diagonally to move!", Assets.skin);
        lblQuestion.setAlignment(Align.center);
        dialog.getContentTable().add(lblQuestion).align(Align.center).width(AppSettings.getWorldSizeRatio() * (320)).row();

        dialog.getButtonTable().padTop(AppSettings.getWorldSizeRatio() * 5f);

        TextButton textButtonOk = new TextButton("Ok", Assets.skin);
        textButtonOk.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        dialog.button(textButtonOk, true);

        dialog.invalidateHierarchy();
        dialog.invalidate();
        dialog.layout();

        dialog.show(this.getStage());
    }

    @Override
    public void render(float delta) {
        // The stage is drawn first, and then the match logic advances by the same delta.
        super.render(delta);

        if (gameManager != null) {
            gameManager.update(delta);
        }
    }

    /**
     * SetUp GameManager
     */
    @Override
    public void setUpGameManager() {
        gameManager = new GameManager(this.getStage(), this);
        gameManager.setGameState(GameState.GAME_RUNNING);
    }

    /**
     * Setup Menu
     */
    @Override
    public void setUpGameMenu() {
        gameScreenButtons = new GameScreenButtons(this);
    }

    public GameListener getGameListener(){
        return gameManager;
    }

    /**
     * Lets other code reset the undo count through this screen without holding a reference to the
     * button helper.
     */
    public void resetUndoCounter(){
        gameScreenButtons.resetUndoCounter();
    }

}
