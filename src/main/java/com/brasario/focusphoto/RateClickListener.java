/*
 * Opens this app's page in the store when clicked.
 */
package com.brasario.focusphoto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateClickListener implements View.OnClickListener {

	final MainActivity mainActivity;


	RateClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}


	/* Open this app's store page. */
	@Override
	public final void onClick(View v) {
		mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + mainActivity.getPackageName())));
	}

}
