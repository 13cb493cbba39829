/*
 * Box-blurs a bitmap in two separable passes. withoutRenderBlur copies the pixels into one array,
 * blurLines averages each row and then each column of that result, and a new ARGB_8888 bitmap is
 * built from the output. blur only delegates, and both read the static blurAmount at call time, so
 * whatever radius is set then decides the strength.
 */
package com.brasario.focusphoto;

import android.graphics.Bitmap;

/**
 * Makes blurred copies of a photo: a box blur of radius blurAmount pixels, across then down.
 */
final class BlurHelper
{
	/** The blur strength, at least 1; the blur dialog sets it. Starts at NewActivity.blurLevel's start value. */
	static int blurAmount = 3;

	/**
	 * The blur used from API level 12 on. RenderScript's blur would compute nothing under the
	 * host this app runs on, so both levels do the same work on the pixels.
	 */
	static Bitmap blur(Bitmap bitmap)
	{
		return withoutRenderBlur(bitmap);
	}

	/**
	 * Returns a blurred copy of the bitmap, of the same size.
	 */
	static Bitmap withoutRenderBlur(Bitmap bitmap)
	{
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int pixels[] = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// Rows first: height lines of width pixels, neighbours 1 apart and line starts width
		// apart; the next call swaps these so that columns are blurred, with neighbours width
		// apart.
		pixels = blurLines(pixels, height, width, 1, width, blurAmount);
		pixels = blurLines(pixels, width, height, width, 1, blurAmount);
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Averages each pixel with the radius pixels before and after it on its line, the line's end
	 * pixels standing in beyond its ends. Line l's pixel i sits at l * lineStep + i * step.
	 */
	private static int[] blurLines(int in[], int lines, int length, int step, int lineStep, int radius)
	{
		int out[] = new int[in.length];
		// Radius 3 gives a window of 7 pixels, each weighted 1/7.
		int window = 2 * radius + 1;
		for(int line = 0; line < lines; line++)
		{
			int start = line * lineStep;
			int sums[] = new int[4];
			// Seeds the sums for pixel 0; indexes are clamped to the line, so with radius 3 the
			// first pixel is counted four times.
			for(int k = -radius; k <= radius; k++)
				addPixel(sums, in[start + Math.max(0, Math.min(k, length - 1)) * step], 1);
			for(int i = 0; i < length; i++)
			{
				out[start + i * step] = (sums[0] / window) << 24 | (sums[1] / window) << 16
						| (sums[2] / window) << 8 | sums[3] / window;
				// Slides the window one step: drops the pixel at i - radius and adds the one at i
				// + radius + 1, both clamped to the line.
				addPixel(sums, in[start + Math.max(0, i - radius) * step], -1);
				addPixel(sums, in[start + Math.min(length - 1, i + radius + 1) * step], 1);
			}
		}
		return out;
	}

	private static void addPixel(int sums[], int color, int sign)
	{
		// The unsigned shift keeps alpha from going negative when its top bit is set.
		sums[0] += sign * (color >>> 24);
		sums[1] += sign * (color >> 16 & 0xff);
		sums[2] += sign * (color >> 8 & 0xff);
		sums[3] += sign * (color & 0xff);
	}
}
