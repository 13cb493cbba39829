/*
 * Closes the gallery screen when its title bar is clicked.
 */
package com.brasario.focusphoto;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {

	final GalleryActivity galleryActivity;


	TitleClickListener(GalleryActivity galleryActivity) {
		this.galleryActivity = galleryActivity;
	}


	/* The title bar, with its back arrow, goes back. */
	@Override
	public final void onClick(View v) {
		galleryActivity.finish();
	}

}
