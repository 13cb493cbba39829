/*
 * View click handler that starts GalleryActivity from MainActivity with an explicit intent,
 * leaving MainActivity beneath it.
 */
package com.brasario.focusphoto;

import android.content.Intent;
import android.view.View;

final class OpenGalleryListener implements View.OnClickListener {
	
	final MainActivity mainActivity;
	
	
	OpenGalleryListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	
	/* Go to gallery activity */
	@Override
	public final void onClick(View v) {
		
		Intent intent = new Intent(mainActivity, GalleryActivity.class);
		mainActivity.startActivity(intent);
	}

}
