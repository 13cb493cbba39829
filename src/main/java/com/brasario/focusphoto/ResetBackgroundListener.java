/*
 * On click, snapshots the canvas layout's drawing cache into the current draw view, clears the
 * layout, and sets SharedImageHolder.currentImage itself, with no blur, as the background.
 */
package com.brasario.focusphoto;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

final class ResetBackgroundListener implements View.OnClickListener
{
	ResetBackgroundListener(NewActivity newactivity)
	{
		activity = newactivity;
	}

	public final void onClick(View view)
	{
		activity.drawView.invalidate();
	    activity.canvasLayout.setDrawingCacheEnabled(true);
		Bitmap bitmap = activity.canvasLayout.getDrawingCache();
		activity.drawView.setBitmap(bitmap);
		activity.canvasLayout.removeAllViews();
		
		BitmapDrawable bitmapdrawable = new BitmapDrawable(activity.getResources(), SharedImageHolder.currentImage);
		
		activity.canvasLayout.setBackgroundDrawable(bitmapdrawable);
		// A fresh MyView replaces the removed one, so drawing restarts on top of the reset
		// background.
		activity.drawView = new NewActivity.MyView(activity, activity);
		activity.canvasLayout.addView(activity.drawView);
		activity.drawView.invalidate();
	}

	final NewActivity activity;
}
