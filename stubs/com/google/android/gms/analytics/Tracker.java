// Stand-in for the analytics service's tracker (the analytics service is not rebuilt here): it
// sends nothing.
package com.google.android.gms.analytics;

public final class Tracker {

	Tracker() {
	}
}
