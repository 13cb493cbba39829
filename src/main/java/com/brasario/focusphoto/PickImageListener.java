package com.brasario.focusphoto;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class PickImageListener implements View.OnClickListener {
	
	final MainActivity mainActivity;
	
	
	PickImageListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	
	/* Pick image from gallery*/
	@Override
	public final void onClick(View v) {
		
		
		// Picks from the external-storage image collection, the user's photos. Request code 2
		// tells this apart from camera capture, which uses 1.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		mainActivity.startActivityForResult(intent, 2);
	}

}
