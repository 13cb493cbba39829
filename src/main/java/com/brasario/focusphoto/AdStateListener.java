/*
 * Restores MainActivity's main screen when an interstitial ad is closed.
 */
package com.brasario.focusphoto;

import com.google.android.gms.ads.AdListener;

final class AdStateListener extends AdListener {

	final MainActivity mainActivity;


	AdStateListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}


	/* When the interstitial is closed, show the main layout, as RefreshTask does on time-out. */
	@Override
	public final void onAdClosed() {
		mainActivity.setContentView(R.layout.activity_main);
		// setContentView creates new views, so their references and listeners must be bound again.
		mainActivity.initViews();
	}

}
