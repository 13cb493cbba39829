/*
 * Asks the system's ConnectivityManager whether an active network exists and is connected.
 */
package com.brasario.focusphoto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network right now.
 */
final class ConnectionDetector {

	private final Context context;

	ConnectionDetector(Context context) {
		this.context = context;
	}

	public final boolean isConnectingToInternet() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no manager or no active network, the answer is false rather than an exception.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

}
