package com.brasario.focusphoto;

import android.graphics.Bitmap;
import android.graphics.Matrix;

final class RotatedBitmap
{
	public RotatedBitmap(Bitmap bitmap1, int i)
	{
		bitmap = bitmap1;
		// Stored modulo 360: 450 becomes 90, while -90 stays -90.
		rotation = i % 360;
	}

	public final Bitmap getBitmap()
	{
		return bitmap;
	}

	public final int getHeight()
	{
		int i = 0;
		if(bitmap != null)
		{
			if(isOrientationChanged())
				i = bitmap.getWidth();
			else
				i = bitmap.getHeight();
		}
		return i;
	}

	public final Matrix getRotateMatrix()
	{
		Matrix matrix = new Matrix();
		if(bitmap != null)
		{
			if(rotation != 0)
			{
				// Centre to origin, rotate, then move to the centre of the rotated bounds. A
				// 100x50 bitmap at 90 ends centred at (25, 50).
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
		int i = 0;
		if(bitmap != null)
		{
			if(isOrientationChanged())
				i = bitmap.getHeight();
			else
				i = bitmap.getWidth();
		}
		return i;
	}

	public final boolean isOrientationChanged()
	{
		// True for odd multiples of 90, such as 90, 270 and -90. 0, 180 and 45 give false.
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

	public final void setBitmap(Bitmap bitmap1)
	{
		bitmap = bitmap1;
	}

	public final void setRotation(int i)
	{
		// Unlike the constructor, this applies no modulo.
		rotation = i;
	}

	private Bitmap bitmap;
	private int rotation;
}
