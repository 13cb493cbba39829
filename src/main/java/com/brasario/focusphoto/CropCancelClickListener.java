/*
 * Finishes the crop screen on click with no crop applied.
 */
package com.brasario.focusphoto;

import android.app.Activity;
import android.view.View;

final class CropCancelClickListener implements View.OnClickListener
{
	CropCancelClickListener(CropActivity cropactivity)
	{
		activity = cropactivity;
	}

	public final void onClick(View view)
	{
		// The caller sees a cancelled crop.
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

	final CropActivity activity;
}
