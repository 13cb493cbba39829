/*
 * Opens the main screen and finishes the splash screen, so back from main won't return to it.
 */
package com.brasario.focusphoto;

import android.content.Intent;

final class SplashNavigateTask implements Runnable
{
	SplashNavigateTask(SplashScreen splashscreen)
	{
		activity = splashscreen;
	}

	public final void run()
	{
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	final SplashScreen activity;
}
