/*
 * Attaches the share adapter to the grid first, then calls ShareActivity.getListViewSize on the
 * grid.
 */
package com.brasario.focusphoto;

final class ShareListUpdateTask implements Runnable
{
	ShareListUpdateTask(ShareActivity shareactivity)
	{
		activity = shareactivity;
	}

	public final void run()
	{
		activity.gridView.setAdapter(activity.shareAdapter);
		ShareActivity.getListViewSize(activity.gridView);
	}

	final ShareActivity activity;
}
