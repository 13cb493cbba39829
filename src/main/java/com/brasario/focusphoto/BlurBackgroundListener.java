/*
 * On click, copies the canvas layout's drawing cache into the current draw view, then rebuilds the
 * layout: all views are removed, a blurred copy of SharedImageHolder.currentImage becomes the
 * background, and a fresh MyView is added on top. API level 11 and below use
 * BlurHelper.withoutRenderBlur, later levels BlurHelper.blur.
 */
package com.brasario.focusphoto;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

final class BlurBackgroundListener implements View.OnClickListener
{
	BlurBackgroundListener(NewActivity newactivity)
	{
		activity = newactivity;
	}

	public final void onClick(View view)
	{
		Bitmap blurred;
		activity.drawView.invalidate();
	    activity.canvasLayout.setDrawingCacheEnabled(true);
		Bitmap bitmap = activity.canvasLayout.getDrawingCache();
		activity.drawView.setBitmap(bitmap);
		// Removing first leaves exactly one draw view once the new one is added.
		activity.canvasLayout.removeAllViews();
	
		if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.HONEYCOMB){
			 blurred = BlurHelper.withoutRenderBlur(SharedImageHolder.currentImage);
			 System.out.println("without render rrrrrrrrrrrrrrrrrrrrrrrrrrrr");
		
		}
		else
		{
			blurred=	BlurHelper.blur(SharedImageHolder.currentImage);
			System.out.println("with render rrrrrrrrrrrrrrrrrrrrrrrrrrrr");
		}
		
		BitmapDrawable bitmapdrawable = new BitmapDrawable(activity.getResources(), blurred);
		activity.canvasLayout.setBackgroundDrawable(bitmapdrawable);
		activity.drawView = new NewActivity.MyView(activity, activity);
		activity.canvasLayout.addView(activity.drawView);
		activity.drawView.invalidate();
	}

	final NewActivity activity;
}
