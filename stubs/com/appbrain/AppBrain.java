// Stands in for the AppBrain SDK's AppBrain: nothing to set up, nothing is fetched.
package com.appbrain;

import android.content.Context;

public class AppBrain {
	public static void addTestDevice(String deviceId) {
	}

	public static void init(Context context) {
	}
}
