// Stand-in for the ad service's request (the ad service is not rebuilt here): carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

	AdRequest() {
	}

	/**
	 * This Builder offers only build(), while the Mobile Ads Builder also takes keywords and other
	 * request settings first.
	 */
	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
