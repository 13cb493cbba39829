/*
 * Posts the crop step to the crop screen's handler rather than running it directly.
 */
package com.brasario.focusphoto;

final class ImageCropper
{
	ImageCropper(CropActivity cropactivity)
	{
		activity = cropactivity;
	}

	public final void crop()
	{
		activity.handler.post(new CropRunnable(this));
	}

	final CropActivity activity;
}
