/*
 * Puts the board picture into a world layer at the given position and size, stretching the picture
 * to fill the whole layer.
 */
package com.alvalix.mg.world;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.alvalix.mg.assets.Assets;
import com.alvalix.mg.managers.GameManager;
import com.moribitotech.mtx.scene2d.AbstractWorldScene2d;

/**
 * The layer under WorldGameLayer: the board picture across the screen.
 */
public class World extends AbstractWorldScene2d {

	public World(GameManager gameManager, float x, float y, float width, float height) {
		super(x, y, width, height);

		Image board = new Image(Assets.mGameboard_8);
		board.setSize(width, height);
		addActor(board);
	}
}
