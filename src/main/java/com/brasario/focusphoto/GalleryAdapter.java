/*
 * Feeds the gallery grid from GalleryActivity.photoFiles. It makes each cell a square a third of
 * the screen wide and fills it with the file's thumbnail, decoded in two passes: first bounds
 * only, then the picture at a power-of-two sample size.
 */
package com.brasario.focusphoto;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The gallery grid: one thumbnail a file of GalleryActivity.photoFiles, a third of the screen
 * wide.
 */
final class GalleryAdapter extends BaseAdapter {

	final Context context;
	final GalleryActivity galleryActivity;


	GalleryAdapter(Context context, GalleryActivity galleryActivity) {
		this.context = context;
		this.galleryActivity = galleryActivity;
	}


	@Override
	public final int getCount() {
		// The count and items read the activity's array at the time of each call.
		return galleryActivity.photoFiles.length;
	}

	@Override
	public final Object getItem(int position) {
		return galleryActivity.photoFiles[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		int side = galleryActivity.screenWidth / 3;
		// A recycled cell already has its size and scale type; only a new one needs them set.
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(side, side));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}

		// Decoded small: halved until it is no more than twice the thumbnail's side.
		String path = galleryActivity.photoFiles[position].getAbsolutePath();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass reads only the picture's size into options and decodes no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// With a 1080-pixel screen the side is 360. A 4000x3000 file halves to 2000, 1000, then
		// 500x375, all within 720, so the sample size is 8.
		while (options.outWidth / sampleSize > 2 * side || options.outHeight / sampleSize > 2 * side) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
		return imageView;
	}

}
