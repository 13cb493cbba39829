/*
 * A callback that receives a bitmap an image view has stopped showing.
 */
package com.brasario.focusphoto;

import android.graphics.Bitmap;

/**
 * Takes the bitmaps an image view lets go of.
 */
interface BitmapRecycler
{
    void recycle(Bitmap bitmap);
}
