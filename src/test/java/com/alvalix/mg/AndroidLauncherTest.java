/*
 * Robolectric tests of the Android launcher activity, built and set up before each test: its
 * content layout, how often interstitial ads show, the undos a rewarded video grants, and which
 * page the Facebook link opens. The ad tests idle the main looper after each call, so work queued
 * on the main thread runs before the assertions.
 */
package com.alvalix.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.alvalix.mg.interfaces.RewardedAdsListener;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	private AndroidLauncher launcher;

	@Before
	public void setUp() {
		// setup() takes the activity through creation and resume, so its views and ads exist
		// before each test.
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	@Test
	public void contentHoldsTheGameViewAndTheBanner() {
		// The launcher's root layout is the first child of the content view; it must hold the game
		// surface first and the banner second.
		ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView20);
		assertTrue(layout.getChildAt(1) instanceof AdView);
	}

	@Test
	public void interstitialFromSourceZeroShowsOnlyOnce() throws Exception {
		// The private interstitial is read by reflection so the test can put its own listener on
		// it.
		Field field = AndroidLauncher.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		final InterstitialAd interstitial = (InterstitialAd) field.get(launcher);
		// A one-element array lets the anonymous listener change the count.
		final int[] shows = {0};
		// Counts each show and reloads, as the launcher's own listener does.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				shows[0]++;
				interstitial.loadAd(new AdRequest.Builder().build());
			}
		});

		launcher.showInterstitial(0);
		shadowOf(Looper.getMainLooper()).idle();
		// A second show from source 0 must not appear, so the count stays at 1.
		launcher.showInterstitial(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shows[0]);

		// A show from source 1 still appears, bringing the count to 2.
		launcher.showInterstitial(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shows[0]);
	}

	@Test
	public void rewardedVideoGivesThreeUndos() {
		final int[] extraUndo = {0};
		launcher.game.setRewardedAdsListener(new RewardedAdsListener() {
			@Override
			public void setExtraUndo(int count) {
				extraUndo[0] += count;
			}
		});
		// The video has to be loaded after setup for the rest of this test to mean anything.
		assertTrue(launcher.isVideoAdsLoaded());

		launcher.showVideoAds();
		shadowOf(Looper.getMainLooper()).idle();

		// One reward hands 3 to the registered listener, which the test sums, and a toast reports
		// it.
		assertEquals(3, extraUndo[0]);
		assertEquals("You have earned 3 extra undo!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void facebookOpensTheAppPageOnlyWhenTheAppIsInstalled() {
		// Without the app installed, the link opens the web page.
		launcher.openFacebook();
		Intent web = shadowOf(launcher).getNextStartedActivity();
		assertEquals("https://www.facebook.com/placeholder", web.getDataString());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		// Installing a package of that name makes the launcher open the app's own page scheme
		// instead.
		shadowOf(launcher.getPackageManager()).installPackage(facebook);
		launcher.openFacebook();
		assertEquals("fb://page/0", shadowOf(launcher).getNextStartedActivity().getDataString());
	}
}
