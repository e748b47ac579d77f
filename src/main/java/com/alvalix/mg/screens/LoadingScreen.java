/*
 * Shows a logo on a white background while the game's AssetManager loads, then hands over to the
 * main menu. setUpLoading builds the logo from its own atlas and sets a minimum display time of
 * half a second. render polls loading each frame. Once loading is done and that time has passed,
 * it starts a fade to a new MainMenuScreen and, on Android, asks for an interstitial shortly
 * after. The isNextScreenSet flag makes the hand-over happen only once.
 */
package com.alvalix.mg.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.alvalix.mg.CheckersGame;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.scene2d.models.EmptyActorLight;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.screen.AbstractScreenLoading;
import com.moribitotech.mtx.utils.UtilsOrigin;

/**
 * Loading screen to init assets loading and display game logo
 */
public class LoadingScreen extends AbstractScreenLoading {

    private EmptyActorLight loadingImage;
    private TextureAtlas textureAtlas;
    /**
     * This flag guards render so the transition and the ad request start only once, even though
     * their conditions stay true on later frames.
     */
    private boolean isNextScreenSet=false;

    public LoadingScreen(AbstractGame game,String name) {
        super(game,name);
        setBackButtonActive(true);
    }

    /**
     * Set up Loading screen
     * Display game logo
     */
    @Override
    public void setUpLoading() {
        this.setOpenGLClearColor(1f, 1f, 1f, 1f);

        /**
         * Show logo
         */
        textureAtlas = new TextureAtlas(Gdx.files.internal("gfx/splash.pack"));
        TextureRegion region = textureAtlas.findRegion("logo");
        loadingImage = new EmptyActorLight(600, 1000, true);
        loadingImage.setTextureRegion(region, true);
        UtilsOrigin.setActorOrigin(loadingImage, UtilsOrigin.Origin.CENTER);

        Table itemImageTable = new Table();
        itemImageTable.setFillParent(true);
        itemImageTable.add(loadingImage).align(Align.center);
        this.getStage().addActor(itemImageTable);

        // This is the minimum time the logo stays up, even if loading finishes sooner.
        setLoadingTime(0.50f);
    }




    @Override
    public void render(float delta) {
        super.render(delta);

        /**
         * When assets are loaded go to main menu with fadeIn fadeOut transition
         */
        if (getGame().getAssets().getAssetManager().update() == true && this.getSecondsTime() > this.getLoadingTime() && isNextScreenSet == false) {

            AbstractScreen screen = new MainMenuScreen(getGame(), "MainMenu");
            screen.getStage().addAction(Actions.fadeOut(0));

            AlphaAction fadeOut = Actions.fadeOut(0.5f);
            AlphaAction fadeIn = Actions.fadeIn(0.5f);
            getGame().setScreenWithTransition(this, fadeOut, screen, fadeIn, true);

            /**
             * Show interstitial on android
             */
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                // The 0.6 s delay is just longer than the 0.5 s fade-out, so the request runs
                // after this screen has faded.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        ((CheckersGame) getGame()).getAndroidListener().showMaybeInterstitial();
                    }
                }, 0.6f);
            }

            isNextScreenSet = true;
        }
    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();

    }

    @Override
    public void dispose() {
        super.dispose();
        // This screen created the logo atlas itself, so it frees it here along with the base
        // screen's resources.
        textureAtlas.dispose();
    }
}
