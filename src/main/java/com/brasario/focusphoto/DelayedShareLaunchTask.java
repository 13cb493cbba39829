/*
 * Waits about one second, then opens the share screen and dismisses the progress dialog; an
 * interrupted sleep just cuts the wait short.
 */
package com.brasario.focusphoto;

import android.app.ProgressDialog;
import android.content.Intent;

final class DelayedShareLaunchTask implements Runnable
{
	DelayedShareLaunchTask(NewActivity newactivity, ProgressDialog progressdialog)
	{
		activity = newactivity;
		dialog = progressdialog;
	}

	public final void run()
	{
		try
		{
			Thread.sleep(1000L);
		}
		catch(Exception exception1) { }
		Intent intent = new Intent(activity, ShareActivity.class);
		activity.startActivity(intent);
		dialog.dismiss();
	}

	private final ProgressDialog dialog;
	final NewActivity activity;
}
