// Stand-in for the analytics service (the analytics service is not rebuilt here): it hands out
// trackers that send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/** Makes a tracker from the configuration in the given xml resource. */
	public Tracker newTracker(int configResId) {
		// The resource id is ignored here; the real class reads its configuration.
		return new Tracker();
	}
}
