// Stands in for the MTX library's AbstractScreen: a libGDX Screen with its own Stage sized to
// AppSettings, a clear colour, an optional full-screen background and Android's back key.
package com.moribitotech.mtx.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.settings.AppSettings;

public abstract class AbstractScreen implements Screen {
	private final AbstractGame game;
	private final Stage stage;
	private final long startTime = TimeUtils.millis();
	private TextureRegion backgroundTexture;
	private float clearR, clearG, clearB, clearA = 1;
	private boolean backButtonActive;

	/**
	 * The screenName argument is ignored in this stub, unlike MTX, which keeps it as the screen's
	 * name.
	 */
	public AbstractScreen(AbstractGame game, String screenName) {
		this.game = game;
		stage = new Stage(new StretchViewport(AppSettings.SCREEN_W, AppSettings.SCREEN_H));
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Input.Keys.BACK && backButtonActive) {
					keyBackPressed();
					return true;
				}
				return false;
			}
		});
	}

	public AbstractGame getGame() {
		return game;
	}

	public Stage getStage() {
		return stage;
	}

	public void setOpenGLClearColor(float r, float g, float b, float a) {
		clearR = r;
		clearG = g;
		clearB = b;
		clearA = a;
	}

	public void setBackgroundTexture(TextureRegion backgroundTexture) {
		this.backgroundTexture = backgroundTexture;
	}

	public float getSecondsTime() {
		return (TimeUtils.millis() - startTime) / 1000f;
	}

	public void setBackButtonActive(boolean backButtonActive) {
		this.backButtonActive = backButtonActive;
		Gdx.input.setCatchKey(Input.Keys.BACK, backButtonActive);
	}

	public void keyBackPressed() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(clearR, clearG, clearB, clearA);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (backgroundTexture != null) {
			// The background fades with the stage.
			Batch batch = stage.getBatch();
			batch.setProjectionMatrix(stage.getCamera().combined);
			batch.setColor(1, 1, 1, stage.getRoot().getColor().a);
			batch.begin();
			batch.draw(backgroundTexture, 0, 0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
			batch.end();
		}
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
