/*
 * Feeds the share screen's grid with one cell per entry of the static MainActivity.itemList, each
 * showing an icon bitmap and an app name. Cells are inflated once and then recycled through an
 * AppViewHolder stored as the view's tag. Sizes and text color are set only when a cell is first
 * built, and every call rebinds the image and label.
 */
package com.brasario.focusphoto;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Grid adapter over MainActivity.itemList; item ids are plain positions. clear and add only tell
 * the grid that its data changed.
 */
final class AppGridAdapter extends ArrayAdapter
{
	AppGridAdapter(ShareActivity shareactivity)
	{
		super(shareactivity, R.layout.appmanagergriditms);
		activity = shareactivity;
	}

	public final int getCount()
	{
		return MainActivity.itemList.size();
	}

	public final Object getItem(int position)
	{
		return MainActivity.itemList.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent)
	{
		System.out.println("Aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaap" + MainActivity.itemList.size());
		AppViewHolder appviewholder;
		// A recycled view already carries its holder and sizes, so only a fresh view is inflated
		// and measured.
		if(view == null)
		{
			view = View.inflate(activity.getApplicationContext(), R.layout.appmanagergriditms, null);
			appviewholder = new AppViewHolder(activity);
			appviewholder.root = (RelativeLayout)view.findViewById(R.id.root);
			ViewGroup.LayoutParams layoutparams = appviewholder.root.getLayoutParams();
			// Each term is divided separately; on a 1080x1920 screen a cell is 540 wide and 640 -
			// 240 = 400 tall.
			layoutparams.width = activity.screenWidth / 2;
			layoutparams.height = activity.screenHeight / 3 - activity.screenHeight / 8;
			appviewholder.icon = (ImageView)view.findViewById(R.id.iv_cache_icon);
			ViewGroup.LayoutParams layoutparams1 = appviewholder.icon.getLayoutParams();
			// The icon is square and both sides come from the width: 360 - 108 = 252 on a
			// 1080-wide screen.
			layoutparams1.width = activity.screenWidth / 3 - activity.screenWidth / 10;
			layoutparams1.height = activity.screenWidth / 3 - activity.screenWidth / 10;
			appviewholder.label = (TextView)view.findViewById(R.id.tv_cache_name);
			appviewholder.label.setTextColor(Color.parseColor("#7c86ce"));
			// The reuse branch reads this tag back, and without it the cast yields null and
			// rebinding fails.
			view.setTag(appviewholder);
		} else
		{
			appviewholder = (AppViewHolder)view.getTag();
		}
		appviewholder.icon.setImageBitmap(MainActivity.itemList.get(position).getImage());
		appviewholder.label.setText(MainActivity.itemList.get(position).getAppName());
		return view;
	}

	final ShareActivity activity;
}
