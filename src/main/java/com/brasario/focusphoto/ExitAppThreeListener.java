/*
 * Opens the third entry of MainActivity's shared app list, by its URL, when the bound view is
 * clicked.
 */
package com.brasario.focusphoto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ExitAppThreeListener implements View.OnClickListener {
	
	
	final MainActivity mainActivity;
	
	
	ExitAppThreeListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	
	/* Open the URL of the app at position 2*/
	@Override
	public final void onClick(View view) {
		// Index 2 needs at least three entries. With fewer, or no list, the click does
		// nothing.
		if ((MainActivity.appList != null) && (MainActivity.appList.size() >= 3)) {
			// ACTION_VIEW lets the system choose the app that handles the URL's scheme.
			mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(MainActivity.appList.get(2).getAppUrl())));
		}
	}

}
