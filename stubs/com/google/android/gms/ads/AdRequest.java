// Stands in for the AdMob SDK's AdRequest: there is nothing to request.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
