/*
 * Main menu screen. The constructor sets a dark clear colour and the menu background, then builds
 * the button helper, which getMainMenuScreenButtons exposes. A back press more than half a second
 * after the screen appears exits the app.
 */
package com.alvalix.mg.screens;

import com.badlogic.gdx.Gdx;
import com.alvalix.mg.assets.Assets;
import com.alvalix.mg.screens.helper.MainMenuScreenButtons;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.interfaces.IScreen;
import com.moribitotech.mtx.screen.AbstractScreen;

/**
 * Main game Menu Screen
 */
public class MainMenuScreen extends AbstractScreen implements IScreen {

    private MainMenuScreenButtons mainMenuScreenButtons;

    public MainMenuScreen(AbstractGame game, String name) {
        super(game, name);
        this.setUpScreenElements();
        this.setUpMenu();

        setBackButtonActive(true);
    }

    /**
     * Set up main menu background
     */
    @Override
    public void setUpScreenElements() {
        this.setOpenGLClearColor(0.1f, 0.1f, 0.1f, 1f);
        this.setBackgroundTexture(Assets.mMainmenu);
    }

    /**
     * Set up Main menu buttons
     */
    @Override
    public void setUpMenu() {
        mainMenuScreenButtons = new MainMenuScreenButtons(this);
    }

    public MainMenuScreenButtons getMainMenuScreenButtons() {
        return mainMenuScreenButtons;
    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();

        /**
         * When the android back button is pressed, exit the game
         */
        if (this.getSecondsTime() > 0.5f) {
            Gdx.app.exit();
        }
    }
}
