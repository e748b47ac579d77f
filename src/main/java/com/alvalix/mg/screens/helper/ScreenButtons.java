package com.alvalix.mg.screens.helper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.alvalix.mg.assets.Assets;
import com.alvalix.mg.managers.EffectManager;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

/**
 * What the buttons of every screen share: the press effect, the click sound and the fade to the
 * next screen.
 */
abstract class ScreenButtons {
	final AbstractScreen screen;

	ScreenButtons(AbstractScreen screen) {
		this.screen = screen;
	}

	/**
	 * A picture button of the region's size, scaled to the screen.
	 */
	Image createButton(TextureRegion region, final Runnable onClick) {
		final Image button = new Image(region);
		button.setSize(region.getRegionWidth() * AppSettings.getWorldSizeRatio(), region.getRegionHeight() * AppSettings.getWorldSizeRatio());
		UtilsOrigin.setActorOrigin(button, UtilsOrigin.Origin.CENTER);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				EffectManager.runGeneralButtonEffect(button);
				playClick();
				onClick.run();
			}
		});
		return button;
	}

	Cell<Image> addButton(Table table, Image button) {
		return table.add(button).size(button.getWidth(), button.getHeight());
	}

	void playClick() {
		screen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1);
	}

	/**
	 * The same fade the screens use: this screen fades out while the next one fades in.
	 */
	void openScreen(AbstractScreen next) {
		next.getStage().addAction(Actions.fadeOut(0));
		screen.getGame().setScreenWithTransition(screen, Actions.fadeOut(0.5f), next, Actions.fadeIn(0.5f), true);
	}
}
