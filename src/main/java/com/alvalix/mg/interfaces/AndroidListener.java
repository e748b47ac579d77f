/*
 * Callbacks for ads, social links, URIs and toasts; GameManager calls showInterstitial only when
 * running on Android.
 */
package com.alvalix.mg.interfaces;

public interface AndroidListener {
	public void showInterstitial(int type);
	public void openTwitter();
	public void openFacebook();
	public void openUri(String uri);
	public boolean showMaybeInterstitial();

	public boolean isVideoAdsLoaded();
	public void showVideoAds();
	public void makeToast(String message, int length);

}
