package com.brasario.focusphoto;

import android.view.View;

final class ActivityRefreshClickListener implements View.OnClickListener
{
	ActivityRefreshClickListener(NewActivity newactivity)
	{
		activity = newactivity;
	}

	/**
	 * Delegates to NewActivity.showBlurDialog for the activity given at construction.
	 */
	public final void onClick(View view)
	{
		NewActivity.showBlurDialog(activity);
	}

	final NewActivity activity;
}
