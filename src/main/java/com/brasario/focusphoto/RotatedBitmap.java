/*
 * Pairs a bitmap with a rotation in degrees and reports the size and transform of the rotated
 * result. Width and height swap for odd multiples of 90. getRotateMatrix moves the bitmap's center
 * to the origin, rotates, then moves it to the center of the rotated bounds.
 */
package com.brasario.focusphoto;

import android.graphics.Bitmap;
import android.graphics.Matrix;

final class RotatedBitmap
{
	public RotatedBitmap(Bitmap bitmap, int rotation)
	{
		this.bitmap = bitmap;
		this.rotation = rotation % 360;
	}

	public final Bitmap getBitmap()
	{
		return bitmap;
	}

	public final int getHeight()
	{
		int height = 0;
		if(bitmap != null)
		{
			if(isOrientationChanged())
				height = bitmap.getWidth();
			else
				height = bitmap.getHeight();
		}
		return height;
	}

	public final Matrix getRotateMatrix()
	{
		Matrix matrix = new Matrix();
		if(bitmap != null)
		{
			if(rotation != 0)
			{
				matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
				matrix.postRotate(rotation);
				matrix.postTranslate(getWidth() / 2, getHeight() / 2);
			}
		}
		return matrix;
	}

	public final int getRotation()
	{
		return rotation;
	}

	public final int getWidth()
	{
		int width = 0;
		if(bitmap != null)
		{
			if(isOrientationChanged())
				width = bitmap.getHeight();
			else
				width = bitmap.getWidth();
		}
		return width;
	}

	public final boolean isOrientationChanged()
	{
		// 270/90 = 3 is odd, so it swaps; 180 gives 2 and keeps sizes; 45 gives 0 and keeps them
		// too.
		return rotation / 90 % 2 != 0;
	}

	public final void recycle()
	{
		if(bitmap != null)
		{
			bitmap.recycle();
			bitmap = null;
		}
	}

	public final void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public final void setRotation(int rotation)
	{
		this.rotation = rotation;
	}

	private Bitmap bitmap;
	private int rotation;
}
