// Stands in for the MTX library's AbstractWorldScene2d: a Group at the given place and size.
package com.moribitotech.mtx.scene2d;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class AbstractWorldScene2d extends Group {

	public AbstractWorldScene2d(float posX, float posY, float width, float height) {
		setBounds(posX, posY, width, height);
	}
}
