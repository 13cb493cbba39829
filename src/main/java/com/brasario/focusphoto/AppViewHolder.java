/*
 * Keeps one grid cell's root, icon and label views so recycled cells skip lookups.
 */
package com.brasario.focusphoto;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class AppViewHolder
{
	AppViewHolder(ShareActivity shareactivity)
	{
		activity = shareactivity;
	}

	final ShareActivity activity;
	RelativeLayout root;
	ImageView icon;
	TextView label;
}
