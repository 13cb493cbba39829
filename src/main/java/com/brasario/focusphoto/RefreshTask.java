/*
 * Runs once per RefreshTimerTask tick, posted through MainActivity's uiHandler, while waiting for
 * an interstitial ad. Each tick increments timerCount. A loaded ad is shown and the timer stopped.
 * Once the count passes 14, the wait ends either way and the main layout and views are rebuilt.
 */
package com.brasario.focusphoto;

final class RefreshTask implements Runnable {
	
	final RefreshTimerTask refreshTimer;
	
	
	RefreshTask(RefreshTimerTask refreshTimer) {
		this.refreshTimer = refreshTimer;
	}
	
	
	/* Check if ad load times out. Show ad. */
	@Override
	public final void run() {
		
		
		refreshTimer.mainActivity.timerCount++;

		if (refreshTimer.mainActivity.interstitialAd.isLoaded()) {
			refreshTimer.mainActivity.interstitialAd.show();
			if (refreshTimer.mainActivity.timer != null) {
				refreshTimer.mainActivity.timer.cancel();
				refreshTimer.mainActivity.timer = null;
				
				refreshTimer.mainActivity.progressDialog.dismiss();
			}
		}
		

		// This check still runs on the tick that showed the ad, so both branches can run in the
		// same tick.
		if (refreshTimer.mainActivity.timerCount > 14) {
			
			if (refreshTimer.mainActivity.timer != null) {
				refreshTimer.mainActivity.timer.cancel();
			}
			refreshTimer.mainActivity.timer = null;
			refreshTimer.mainActivity.progressDialog.dismiss();
			
			refreshTimer.mainActivity.setContentView(R.layout.activity_main);
			refreshTimer.mainActivity.initViews();

		}
		
	}

}
