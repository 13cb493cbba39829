package com.brasario.focusphoto;

import android.view.View;

final class ActivityActionClickListener implements View.OnClickListener
{
	ActivityActionClickListener(NewActivity newactivity)
	{
		activity = newactivity;
	}

	/**
	 * Delegates to NewActivity.showBrushDialog for the activity given at construction.
	 */
	public final void onClick(View view)
	{
		NewActivity.showBrushDialog(activity);
	}

	final NewActivity activity;
}
