/*
 * When a grid cell is tapped, loads that file into the shared image holder and opens the share
 * screen on it.
 */
package com.brasario.focusphoto;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final GalleryActivity galleryActivity;


	GalleryItemClickListener(GalleryActivity galleryActivity) {
		this.galleryActivity = galleryActivity;
	}


	/* Open the share screen on the tapped picture, with its edit button. */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = galleryActivity.photoFiles[position];
		// Decoded at full size, not at the thumbnail's sample size.
		SharedImageHolder.originalImage = BitmapFactory.decodeFile(file.getAbsolutePath());
		SharedImageHolder.imageUri = Uri.fromFile(file);
		// The flag is raised before the share screen starts.
		GalleryActivity.active = true;
		galleryActivity.startActivity(new Intent(galleryActivity, ShareActivity.class));
	}

}
