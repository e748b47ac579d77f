// Stands in for the MTX library's EmptyActorLight: an AbstractActorLight that starts without a
// region.
package com.moribitotech.mtx.scene2d.models;

import com.moribitotech.mtx.scene2d.AbstractActorLight;

public class EmptyActorLight extends AbstractActorLight {

	public EmptyActorLight(float width, float height, boolean isTextureRegionActive) {
		super(null, isTextureRegionActive, 0, 0, width, height);
	}
}
