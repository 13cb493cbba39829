/*
 * Must run off the handler's thread: it posts a centering step and blocks until that step
 * finishes.
 */
package com.brasario.focusphoto;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

final class CropTask implements Runnable
{
	CropTask(CropActivity cropactivity)
	{
		activity = cropactivity;
	}

	public final void run()
	{
		CountDownLatch countdownlatch = new CountDownLatch(1);
		activity.handler.post(new CenterImageTask(this, countdownlatch));
		try
		{
			countdownlatch.await();
		}
		catch(InterruptedException interruptedexception)
		{
			throw new RuntimeException(interruptedexception);
		}
		// The crop itself is posted again through ImageCropper.
		new ImageCropper(activity).crop();
	}

	/**
	 * The photo the crop screen shows; null before one is loaded.
	 */
	static Bitmap getBitmap()
	{
		return bitmap;
	}

	static Bitmap bitmap;

	final CropActivity activity;
}
