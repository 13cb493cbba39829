/*
 * Runs once the photo is shown: builds the default frame in upright image pixels and hands it to
 * the crop view with the view's unrotated matrix.
 */
package com.brasario.focusphoto;

import android.graphics.RectF;

final class CropRunnable implements Runnable
{
	CropRunnable(ImageCropper imagecropper)
	{
		cropper = imagecropper;
	}

	/**
	 * Adds the default frame: centred, four fifths of the upright photo on each side, with focus.
	 */
	public final void run()
	{
		CropImgView view = cropper.activity.imageView;
		RotatedBitmap photo = cropper.activity.photo;
		float width = photo.getWidth();
		float height = photo.getHeight();
		// A 400x300 photo gets the frame 40,30 to 360,270.
		RectF frame = new RectF(width / 10F, height / 10F, width * 9F / 10F, height * 9F / 10F);
		view.add(new CropHighlight(view, view.getUnrotatedMatrix(), new RectF(0F, 0F, width, height), frame, true));
	}

	final ImageCropper cropper;
}
