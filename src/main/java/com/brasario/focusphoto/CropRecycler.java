/*
 * Frees a bitmap's pixel memory at once and requests garbage collection; the bitmap can't be drawn
 * afterwards.
 */
package com.brasario.focusphoto;

import android.graphics.Bitmap;

final class CropRecycler implements BitmapRecycler
{
	CropRecycler(CropActivity cropactivity)
	{
		activity = cropactivity;
	}

	public final void recycle(Bitmap bitmap)
	{
		bitmap.recycle();
		System.gc();
	}

	final CropActivity activity;
}
