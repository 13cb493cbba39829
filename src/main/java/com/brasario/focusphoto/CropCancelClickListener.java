package com.brasario.focusphoto;

import android.view.View;

final class CropCancelClickListener implements View.OnClickListener
{
	CropCancelClickListener(CropActivity cropactivity)
	{
		activity = cropactivity;
	}

	public final void onClick(View view)
	{
		// 0 is RESULT_CANCELED, so the caller sees a cancelled crop.
		activity.setResult(0);
		activity.finish();
	}

	final CropActivity activity;
}
