/*
 * Applies the crop through CropActivity.applyCrop, then opens the edit screen.
 */
package com.brasario.focusphoto;

import android.content.Intent;
import android.view.View;

final class CropDoneClickListener implements View.OnClickListener
{
	CropDoneClickListener(CropActivity cropactivity)
	{
		activity = cropactivity;
	}

	public final void onClick(View view)
	{
		CropActivity.applyCrop(activity);
		Intent intent = new Intent(activity, NewActivity.class);
		// CLEAR_TOP reuses an existing edit screen in the task and closes screens above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	final CropActivity activity;
}
