package com.alvalix.mg;

import com.alvalix.mg.assets.Assets;
import com.alvalix.mg.interfaces.AndroidListener;
import com.alvalix.mg.interfaces.RewardedAdsListener;
import com.alvalix.mg.screens.LoadingScreen;
import com.moribitotech.mtx.asset.AbstractAssets;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * The game. androidListener is null off Android; every Android call checks the application type
 * first.
 */
public class CheckersGame extends AbstractGame {

	private final AndroidListener androidListener;
	private RewardedAdsListener rewardedAdsListener;
	private Assets assets;

	public CheckersGame(AndroidListener androidListener) {
		this.androidListener = androidListener;
	}

	@Override
	public void create() {
		Settings.load();
		// Assets scale the skin font with the screen, so the screen size comes first.
		AppSettings.setUp();
		assets = new Assets();
		assets.loadAll();
		setScreen(new LoadingScreen(this, "Loading"));
	}

	@Override
	public AbstractAssets getAssets() {
		return assets;
	}

	@Override
	public boolean isSoundOn() {
		return Settings.soundEnabled;
	}

	public AndroidListener getAndroidListener() {
		return androidListener;
	}

	public void setRewardedAdsListener(RewardedAdsListener rewardedAdsListener) {
		this.rewardedAdsListener = rewardedAdsListener;
	}

	/**
	 * Hands the undos earned by a rewarded video to the game screen, if one is open.
	 */
	public void setExtraUndo(int extraUndo) {
		if (rewardedAdsListener != null) {
			rewardedAdsListener.setExtraUndo(extraUndo);
		}
	}
}
