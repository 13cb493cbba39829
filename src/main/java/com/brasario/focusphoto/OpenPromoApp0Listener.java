/*
 * Click handler that reads the static appList when clicked. If entry 0 exists, it opens that
 * entry's URL with an ACTION_VIEW intent from MainActivity. Otherwise the click does nothing.
 */
package com.brasario.focusphoto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenPromoApp0Listener implements View.OnClickListener {
	
	
	final MainActivity mainActivity;
	
	
	OpenPromoApp0Listener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	
	/* Open the URL of the app at position 0*/
	@Override
	public final void onClick(View view) {
		if ((MainActivity.appList != null) && (MainActivity.appList.size() > 0)) {
			mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(MainActivity.appList.get(0).getAppUrl())));
		}
	}

}
