package com.brasario.focusphoto;

import android.view.View;

final class ActivityActionClickListener implements View.OnClickListener
{
	ActivityActionClickListener(NewActivity newactivity)
	{
		activity = newactivity;
	}

	/**
	 * Delegates to NewActivity.performAction for the activity given at construction.
	 */
	public final void onClick(View view)
	{
		NewActivity.performAction(activity);
	}

	final NewActivity activity;
}
