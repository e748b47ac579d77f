/*
 * Options screen. The constructor sets the background and creates the option buttons. A back press
 * after the first half second fades this screen out and a new MainMenuScreen in, 0.5 s each.
 */
package com.alvalix.mg.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.alvalix.mg.assets.Assets;
import com.alvalix.mg.screens.helper.OptionScreenButtons;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.interfaces.IScreen;
import com.moribitotech.mtx.screen.AbstractScreen;

public class OptionScreen extends AbstractScreen implements IScreen {

    public OptionScreen(AbstractGame game, String name) {
        super(game, name);
        this.setUpScreenElements();
        this.setUpMenu();

        setBackButtonActive(true);
    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();

        // Back presses in the first half second are ignored, so arriving on this screen and
        // leaving it cannot happen in one quick press.
        if (this.getSecondsTime() > 0.5f) {

            AbstractScreen screen = new MainMenuScreen(getGame(), "MainMenu");
            // The new stage starts at zero alpha, so its fade-in begins from transparent.
            screen.getStage().addAction(Actions.fadeOut(0));

            AlphaAction fadeOut = Actions.fadeOut(0.5f);
            AlphaAction fadeIn = Actions.fadeIn(0.5f);
            getGame().setScreenWithTransition(this, fadeOut, screen, fadeIn, true);
        }
    }

    /**
     * Set up option screen background
     */
    @Override
    public void setUpScreenElements() {
        this.setOpenGLClearColor(0.1f, 0.1f, 0.1f, 1f);
        this.setBackgroundTexture(Assets.mOptions);
    }

    /**
     * Set up option screen buttons
     */
    @Override
    public void setUpMenu() {
        // The helper instance is not stored, so this screen keeps no reference to it after
        // construction.
        new OptionScreenButtons(this);
    }

}
