/*
 * Runs on the crop screen's handler thread: centers the image only at scale 1.
 */
package com.brasario.focusphoto;

import java.util.concurrent.CountDownLatch;

final class CenterImageTask implements Runnable
{
	CenterImageTask(CropTask croptask, CountDownLatch countdownlatch)
	{
		task = croptask;
		latch = countdownlatch;
	}

	public final void run()
	{
		if(task.activity.imageView.getScale() == 1.0F)
			task.activity.imageView.center(true, true);
		// Released either way, so the waiting CropTask always continues.
		latch.countDown();
	}

	private final CountDownLatch latch;
	final CropTask task;
}
