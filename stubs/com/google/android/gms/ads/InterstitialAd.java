// Stand-in for the ad service's full-screen ad (the ad service is not rebuilt here). There is no
// ad network: a loaded request makes the ad ready, and showing it closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private boolean loaded;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// The listener never hears onAdLoaded or onAdFailedToLoad here, unlike the real class.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the ad once: it is used up, and the listener hears that it was closed. */
	public void show() {
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
