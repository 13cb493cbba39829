/*
 * Click handler for the fourth record icon. At click time it needs at least 4 records in the
 * static recordList, then opens entry 3's URL with ACTION_VIEW from the task's MainActivity.
 * Otherwise it does nothing.
 */
package com.brasario.focusphoto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenListApp3Listener implements View.OnClickListener {
	
	
	final LoadAppsTask loadTask;
	
	
	OpenListApp3Listener(LoadAppsTask loadTask) {
		this.loadTask = loadTask;
	}
	
	
	/* If user clicks on app icon, open the app's URL.*/
	@Override
	public final void onClick(View view) {
		
		if((MainActivity.recordList != null) && (MainActivity.recordList.size() >= 4)) {
			loadTask.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.recordList.get(3).getAppUrl())));
		}
	}

}
