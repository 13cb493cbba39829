/*
 * Click handler that reads the static appList when clicked. If it holds at least 4 entries, it
 * opens entry 3's URL with an ACTION_VIEW intent from MainActivity. Otherwise the click does
 * nothing.
 */
package com.brasario.focusphoto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenPromoApp3Listener implements View.OnClickListener {
	
	
	final MainActivity mainActivity;
	
	
	OpenPromoApp3Listener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	
	/* Open the URL of the app at position 3*/
	@Override
	public final void onClick(View view) {
		if ((MainActivity.appList != null) && (MainActivity.appList.size() >= 4)) {
			mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(MainActivity.appList.get(3).getAppUrl())));
		}
	}

}
