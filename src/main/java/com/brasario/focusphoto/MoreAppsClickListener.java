/*
 * Opens MainActivity's shared more-apps address in a viewer when clicked.
 */
package com.brasario.focusphoto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MoreAppsClickListener implements View.OnClickListener {

	final MainActivity mainActivity;


	MoreAppsClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}


	/* Open the store's list of the maker's apps. */
	@Override
	public final void onClick(View v) {
		// The address is read from the static field at each click.
		mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.moreAppsUrl)));
	}

}
