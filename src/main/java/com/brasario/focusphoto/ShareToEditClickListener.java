/*
 * Reopens the edit screen, resets the shared current image to the original so edits start over,
 * and finishes the share screen.
 */
package com.brasario.focusphoto;

import android.content.Intent;
import android.view.View;

final class ShareToEditClickListener implements View.OnClickListener
{
	ShareToEditClickListener(ShareActivity shareactivity)
	{
		activity = shareactivity;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent(activity, NewActivity.class);
		// setFlags replaces any flags; the new screen is kept out of recent apps.
		intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		activity.startActivity(intent);
		SharedImageHolder.currentImage = SharedImageHolder.originalImage;
		activity.finish();
	}

	final ShareActivity activity;
}
