/*
 * Android activity that hosts the libGDX game view together with a bottom banner ad, two kinds of
 * interstitial, and a rewarded video that grants extra undos. As the game's AndroidListener, it
 * shows ads, toasts and external links on request, moving view work onto the UI thread. Ad views
 * are paused, resumed and destroyed in step with the activity lifecycle. Rewarded-video load state
 * is tracked through the listener callbacks rather than by asking the ad object.
 */
package com.alvalix.mg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appbrain.AdId;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.alvalix.mg.interfaces.AndroidListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AndroidLauncher extends AndroidApplication implements AndroidListener, RewardedVideoAdListener {

	private AdView adView;
	CheckersGame game;
	private InterstitialBuilder interstitialBuilder;
	private InterstitialAd interstitial;
	private RewardedVideoAd mAd;
	/**
	 * Set true only in onRewardedVideoAdLoaded; cleared on close, reward, leaving the app and load
	 * failure.
	 */
	private boolean isLoaded;
	/**
	 * Set whenever an interstitial is shown; afterwards showInterstitial(0) does nothing for the
	 * life of this activity.
	 */
	boolean isAlreadyShownOnce = false;

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		AppBrain.addTestDevice("bd98333eb9f86043");
		super.onCreate(savedInstanceState);

		AppBrain.init(this);
		// Preloaded here so showMaybeInterstitial can use it later.
		interstitialBuilder = InterstitialBuilder.create().setAdId(AdId.STARTUP).preload(this);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		// Instantiating all needed
		game = new CheckersGame(this);
		// initializeForView returns the game's view instead of making it the content, so it can
		// share a RelativeLayout with the banner.
		View gameView = initializeForView(game, config);
		RelativeLayout layout = new RelativeLayout(this);
		// Window features must be requested before setContentView adds content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// Instantiating an AdView here
		adView = new AdView(this);

		// setContentView is called only inside this block, making the layout with both the game
		// view and the banner the screen.
		if (adView != null) {

			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));

			// Prep an AdRequest
			final AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.addTestDevice("43A4B5615225397C65ED741279DEEE19")
					.addTestDevice("6546F61C580157E3B7EEA407D54476DA")
					.addTestDevice("193A21B81EBB75632656A6452CEFF0FC")
					.addTestDevice("2FEB7ED21A79A814E87D9217925DD314")
					.build();
			adView.loadAd(adRequest);

			// Create a layout for the AndroidApplication
			layout.addView(gameView);

			// Prep the params for the ADMOB banner
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Added after the game view, the banner sits at bottom centre drawn over it.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			adView.setLayoutParams(params);

			layout.addView(adView);

			setContentView(layout);
		}
		// Let's show the interstitial ad here
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));

		// Prep an AdRequest
		final AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("43A4B5615225397C65ED741279DEEE19")
				.addTestDevice("6546F61C580157E3B7EEA407D54476DA")
				.addTestDevice("193A21B81EBB75632656A6452CEFF0FC")
				.addTestDevice("2FEB7ED21A79A814E87D9217925DD314")
				.build();
		interstitial.loadAd(adRequest);

		// Each close reloads with the same request, so a later show call can find an ad ready.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Request a new ad
				interstitial.loadAd(adRequest);
			}
		});

		mAd = MobileAds.getRewardedVideoAdInstance(this);
		mAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();
	}

	/**
	 * Requests a video only when none is loaded, so repeated calls don't stack requests.
	 */
	private void loadRewardedVideoAd() {
		if (!mAd.isLoaded())
			mAd.loadAd(getResources().getString(R.string.admob_videoAds_id),
					new AdRequest.Builder()
							.addTestDevice("43A4B5615225397C65ED741279DEEE19")
							.build());
	}

	@Override
	public void onStart () {

		super.onStart();
	}

	@Override
	public void onStop () {

		super.onStop();
	}

	@Override
	protected void onDestroy () {

		// Ad objects are released before the activity itself is torn down.
		if (adView != null)
			adView.destroy();
		if (mAd != null)
			mAd.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume () {

		super.onResume();
		if (adView != null) adView.resume();
		if (mAd != null) mAd.resume();
	}

	@Override
	protected void onPause () {

		// Ads pause before super.onPause and resume after super.onResume.
		if (adView != null) adView.pause();
		if (mAd != null) mAd.pause();
		super.onPause();
	}

	@Override
	public void showInterstitial (final int source) {

		// Callers may be off the UI thread; the ad is shown from it.
		runOnUiThread(new Runnable() {
			@Override
			public void run () {
				// source 0 shows the ad only once; any other source forces it
				switch (source) {
					case 0: {
						// Source 0 shows at most one interstitial for this activity.
						if (isAlreadyShownOnce) return;
						if (interstitial != null && interstitial.isLoaded()) {
							interstitial.show();
							isAlreadyShownOnce = true;
						}
					}
					break;
					// Source 1 and any other value show whenever an ad is loaded, and still set
					// the flag, so a later source-0 call is skipped.
					case 1:
					default: {
						if (interstitial != null && interstitial.isLoaded()) {
							interstitial.show();
							isAlreadyShownOnce = true;
						}
					}
					break;
				}
			}
		});
	}

	@Override
	public boolean showMaybeInterstitial () {

		// The builder preloaded in onCreate decides whether to show; its boolean result goes back
		// to the game.
		return interstitialBuilder.maybeShow(this);
	}


	@Override
	public void showVideoAds () {

		runOnUiThread(new Runnable() {
			@Override
			public void run () {
				if (mAd.isLoaded())
				mAd.show();
			}
		});
	}

	@Override
	public boolean isVideoAdsLoaded() {
		// Reports the callback-tracked flag, not mAd.isLoaded().
		return isLoaded;
	}

	@Override
	public void openUri (String uri) {
		Uri link = Uri.parse(uri);
		Intent intent = new Intent(Intent.ACTION_VIEW, link);
		startActivity(intent);
	}

	@Override
	public void makeToast(final String msg, final int length) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), msg, length).show();
			}
		});
	}


	@Override
	public void openFacebook() {
		try {
			// getPackageInfo throws when no app with that package is installed, which sends
			// control to the catch and opens the web page instead.
			getPackageManager().getPackageInfo("com.facebook.katana", 0);
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("fb://page/" + getResources().getString(R.string.fb_page_id))));
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/"+getResources().getString(R.string.fb_page_name))));
		}
	}

	@Override
	public void openTwitter() {
		try {
			// If no app handles this scheme, startActivity throws and the catch opens the web
			// profile.
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("twitter://user?screen_name=" + getResources().getString(R.string.twitter_id))));
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://twitter.com/#!/"+ getResources().getString(R.string.twitter_id))));
		}
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		isLoaded = true;
	}

	@Override
	public void onRewardedVideoAdClosed() {
		isLoaded = false;
		loadRewardedVideoAd();
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {
		isLoaded = false;
		// The reward is fixed at 3 undos regardless of rewardItem.
		game.setExtraUndo(3);
		makeToast("You have earned 3 extra undo!", Toast.LENGTH_SHORT);
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		isLoaded = false;
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int i) {
		isLoaded = false;
	}

	@Override
	public void onRewardedVideoAdOpened() {

	}

	@Override
	public void onRewardedVideoStarted() {

	}
}
