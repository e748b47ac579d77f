// Stands in for the MTX library's AbstractActorLight: an Actor that draws a TextureRegion with its
// position, size, scale, rotation and colour.
package com.moribitotech.mtx.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class AbstractActorLight extends Actor {
	private TextureRegion textureRegion;
	private boolean isTextureRegionActive;

	public AbstractActorLight(TextureRegion textureRegion, boolean isTextureRegionActive, float posX, float posY,
			float width, float height) {
		setTextureRegion(textureRegion, isTextureRegionActive);
		setBounds(posX, posY, width, height);
	}

	/**
	 * The region is drawn only while it is active.
	 */
	public void setTextureRegion(TextureRegion textureRegion, boolean isTextureRegionActive) {
		this.textureRegion = textureRegion;
		this.isTextureRegionActive = isTextureRegionActive;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isTextureRegionActive && textureRegion != null) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
					getScaleX(), getScaleY(), getRotation());
		}
	}
}
