// Stand-in for the ad service's banner view (the ad service is not rebuilt here): an empty view
// of the banner's size that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class AdView extends View {


	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		float density = getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Does nothing here; the real view requests and displays an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
