/*
 * Opens the tapped entry's URL with a generic view intent, so the system picks an app that handles
 * it.
 */
package com.brasario.focusphoto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class AppItemClickListener implements AdapterView.OnItemClickListener
{
	AppItemClickListener(ShareActivity shareactivity)
	{
		activity = shareactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position, long id)
	{
		// position indexes the same static list the grid adapter reads.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.itemList.get(position).getAppUrl())));
	}

	final ShareActivity activity;
}
