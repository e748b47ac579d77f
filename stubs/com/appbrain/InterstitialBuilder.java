// Stands in for the AppBrain SDK's InterstitialBuilder: a preload succeeds at once, and
// maybeShow answers whether a preloaded ad was there to show.
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder {
	private boolean preloaded;

	public static InterstitialBuilder create() {
		return new InterstitialBuilder();
	}

	public InterstitialBuilder setAdId(AdId adId) {
		return this;
	}

	public InterstitialBuilder preload(Context context) {
		preloaded = true;
		return this;
	}

	public boolean maybeShow(Context context) {
		boolean shown = preloaded;
		preloaded = false;
		return shown;
	}
}
