/*
 * Sends the picture at the shared holder's uri to an app the user picks in the system's share
 * chooser.
 */
package com.brasario.focusphoto;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener
{
	ShareClickListener(ShareActivity shareactivity)
	{
		activity = shareactivity;
	}

	/**
	 * Sends the picture at SharedImageHolder.imageUri through the chooser.
	 */
	public final void onClick(View view)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Always declared as a JPEG.
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_STREAM, SharedImageHolder.imageUri);
		// The chooser appears every time, even when a default handler exists.
		activity.startActivity(Intent.createChooser(intent, "Share Image"));
	}

	final ShareActivity activity;
}
