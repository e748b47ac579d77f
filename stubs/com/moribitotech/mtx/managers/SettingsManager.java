// Stands in for the MTX library's SettingsManager: values kept in libGDX Preferences and flushed
// at once, so they survive a restart.
package com.moribitotech.mtx.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SettingsManager {
	private static final String PREFS_NAME = "settings";
	private static final String FIRST_LAUNCH_DONE = "firstlaunchdone";

	private static Preferences getPrefs() {
		return Gdx.app.getPreferences(PREFS_NAME);
	}

	public static boolean getBooleanPrefValue(String key, boolean defValue) {
		return getPrefs().getBoolean(key, defValue);
	}

	public static void setBooleanPrefValue(String key, boolean value) {
		getPrefs().putBoolean(key, value).flush();
	}

	public static String getStringPrefValue(String key, String defValue) {
		return getPrefs().getString(key, defValue);
	}

	public static void setStringPrefValue(String key, String value) {
		getPrefs().putString(key, value).flush();
	}

	public static boolean isFirstLaunchDone() {
		return getBooleanPrefValue(FIRST_LAUNCH_DONE, false);
	}

	public static void setFirstLaunchDone(boolean done) {
		setBooleanPrefValue(FIRST_LAUNCH_DONE, done);
	}
}
