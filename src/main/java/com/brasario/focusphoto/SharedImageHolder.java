/*
 * Static fields shared across screens: the image's URI, original and working bitmap.
 */
package com.brasario.focusphoto;

import android.graphics.Bitmap;
import android.net.Uri;

public final class SharedImageHolder
{

    static Uri imageUri;
    static Bitmap originalImage;
    static Bitmap currentImage;
}
