package com.brasario.focusphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

final class CaptureImageListener implements View.OnClickListener {
	
	final MainActivity mainActivity;
	
	
	CaptureImageListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	
	/* Capture new image*/
	@Override
	public final void onClick(View view) {
		
		Intent takePictureIntent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file name is fixed, so each capture overwrites the last one. The URI is also kept in
		// SharedImageHolder.
		mainActivity.photoFile = new File(Environment.getExternalStorageDirectory(), "temp12.jpg");
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mainActivity.photoFile) );
		SharedImageHolder.imageUri = Uri.fromFile(mainActivity.photoFile);
		// Request code 1 tells this result apart from the gallery pick, which uses 2.
		mainActivity.startActivityForResult(takePictureIntent, 1);	

	}

}
