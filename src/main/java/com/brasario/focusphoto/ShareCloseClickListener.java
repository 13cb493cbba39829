/*
 * Finishes the share screen on click and does nothing else.
 */
package com.brasario.focusphoto;

import android.view.View;

final class ShareCloseClickListener implements View.OnClickListener
{
	ShareCloseClickListener(ShareActivity shareactivity)
	{
		activity = shareactivity;
	}

	public final void onClick(View view)
	{
		activity.finish();
	}

	final ShareActivity activity;
}
