/*
 * Dialog-button form of the blur: snapshots the canvas layout's drawing cache into the current
 * draw view, empties the layout, sets a blurred copy of SharedImageHolder.currentImage as its
 * background, and adds a new MyView.
 */
package com.brasario.focusphoto;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

final class BlurDialogClickListener implements DialogInterface.OnClickListener
{
	BlurDialogClickListener(NewActivity newactivity)
	{
		activity = newactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int which)
	{
		activity.drawView.invalidate();
	    activity.canvasLayout.setDrawingCacheEnabled(true);
		Bitmap bitmap = activity.canvasLayout.getDrawingCache();
		activity.drawView.setBitmap(bitmap);
		activity.canvasLayout.removeAllViews();
		
		Bitmap blurred;
		
		// API level 11 and below use withoutRenderBlur, later levels use blur.
		if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.HONEYCOMB){
			 blurred = BlurHelper.withoutRenderBlur(SharedImageHolder.currentImage);
			 System.out.println("without render rrrrrrrrrrrrrrrrrrrrrrrrrrrr");
		
		}
		else
		{
			blurred =	BlurHelper.blur(SharedImageHolder.currentImage);
			System.out.println("with render rrrrrrrrrrrrrrrrrrrrrrrrrrrr");
		}
		
		BitmapDrawable bitmapdrawable = new BitmapDrawable(activity.getResources(), blurred);
		activity.canvasLayout.setBackgroundDrawable(bitmapdrawable);
		// Each blur creates a new MyView; the previous one left the layout with removeAllViews.
		activity.drawView = new NewActivity.MyView(activity, activity);
		activity.canvasLayout.addView(activity.drawView);
		activity.drawView.invalidate();
		// The dialog closes only after the canvas has been rebuilt.
		dialoginterface.dismiss();
	}

	final NewActivity activity;
}
