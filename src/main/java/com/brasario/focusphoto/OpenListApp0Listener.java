/*
 * Click handler for the first record icon. At click time it reads the static recordList, and if
 * entry 0 exists it opens that URL with ACTION_VIEW from the task's MainActivity. Otherwise it
 * does nothing.
 */
package com.brasario.focusphoto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenListApp0Listener implements View.OnClickListener {
	
	
	final LoadAppsTask loadTask;
	
	
	OpenListApp0Listener(LoadAppsTask loadTask) {
		this.loadTask = loadTask;
	}
	
	
	/* If user clicks on app icon, open the app's URL.*/
	@Override
	public final void onClick(View view) {
		
		if((MainActivity.recordList != null) && (MainActivity.recordList.size() > 0)) {
			loadTask.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.recordList.get(0).getAppUrl())));
		}
	}

}
