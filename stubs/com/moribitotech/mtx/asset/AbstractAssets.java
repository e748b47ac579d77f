// Stands in for the MTX library's AbstractAssets: holds the game's libGDX AssetManager.
package com.moribitotech.mtx.asset;

import com.badlogic.gdx.assets.AssetManager;

public abstract class AbstractAssets {
	private final AssetManager assetManager = new AssetManager();

	public AssetManager getAssetManager() {
		return assetManager;
	}
}
