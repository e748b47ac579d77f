// Stands in for the MTX library's IAssets.
package com.moribitotech.mtx.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public interface IAssets {
	void loadAll();

	void loadImages();

	void loadTextureAtlas();

	void loadFonts();

	void loadAnimations();

	void loadSkin();

	void loadSoundsAndMusics();

	Skin getSkin();
}
