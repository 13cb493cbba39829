/*
 * An ImageView base that shows a RotatedBitmap upright and fitted to the view. The image matrix is
 * the rotation, then a fit that scales the picture to lie whole and centred, then suppMatrix, the
 * zoom and pan. Every change to suppMatrix is followed by setImageMatrix. center and both zoomTo
 * methods keep the picture centred or edge-filling, and the animated zoom steps itself on the
 * view's own handler.
 */
package com.brasario.focusphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows a RotatedBitmap upright and fitted to the view, under a zoom and pan of
 * its own (suppMatrix).
 */
public abstract class ImageViewTouchBase extends ImageView {

	/** Time between two steps of an animated zoom. */
	private static final long ZOOM_STEP_MS = 16L;

	/**
	 * Starts with no bitmap, so calls before the first setImageRotateBitmap find a null bitmap and
	 * size zero.
	 */
	private RotatedBitmap bitmapDisplayed = new RotatedBitmap(null, 0);
	private final Matrix suppMatrix = new Matrix();
	private final Handler handler = new Handler();
	private BitmapRecycler recycler;

	public ImageViewTouchBase(Context context) {
		super(context);
		// MATRIX scale type makes the view draw with the matrix given to setImageMatrix.
		setScaleType(ScaleType.MATRIX);
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
	}

	public void setRecycler(BitmapRecycler recycler) {
		this.recycler = recycler;
	}

	/**
	 * Shows the bitmap at its rotation, fitted to the view and unzoomed. The bitmap shown before,
	 * if another one, goes to the recycler.
	 */
	public void setImageRotateBitmap(RotatedBitmap bitmap) {
		// The old bitmap is read before the switch; it goes to the recycler only if a different
		// one replaces it, so showing the same bitmap again keeps it.
		Bitmap old = bitmapDisplayed.getBitmap();
		super.setImageBitmap(bitmap.getBitmap());
		bitmapDisplayed = bitmap;
		if (old != null && old != bitmap.getBitmap() && recycler != null) {
			recycler.recycle(old);
		}
		// A new picture starts unzoomed and unpanned.
		suppMatrix.reset();
		setImageMatrix(getImageViewMatrix());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The view's size can change on layout, so the fit is recomputed.
		if (bitmapDisplayed.getBitmap() != null) {
			setImageMatrix(getImageViewMatrix());
		}
	}

	/**
	 * The matrix that fits the upright image into the view: scaled to fit whole, centred, and
	 * rotated first when rotated is true.
	 */
	private Matrix getFitMatrix(boolean rotated) {
		Matrix matrix = new Matrix();
		float width = bitmapDisplayed.getWidth();
		float height = bitmapDisplayed.getHeight();
		// An empty picture gets the identity matrix, which also avoids dividing by zero.
		if (width == 0 || height == 0) {
			return matrix;
		}
		// A 400x300 picture in a 1000x800 view gets min(2.5, 2.67) = 2.5. It scales to 1000x750
		// and is moved down 25 to centre it.
		float scale = Math.min(getWidth() / width, getHeight() / height);
		if (rotated) {
			matrix.set(bitmapDisplayed.getRotateMatrix());
		}
		matrix.postScale(scale, scale);
		matrix.postTranslate((getWidth() - width * scale) / 2F, (getHeight() - height * scale) / 2F);
		return matrix;
	}

	/** The bitmap's pixels to the screen: rotation, fit, then zoom and pan. */
	protected Matrix getImageViewMatrix() {
		Matrix matrix = getFitMatrix(true);
		matrix.postConcat(suppMatrix);
		return matrix;
	}

	/** The upright image's coordinates to the screen: fit, then zoom and pan. */
	public Matrix getUnrotatedMatrix() {
		Matrix matrix = getFitMatrix(false);
		matrix.postConcat(suppMatrix);
		return matrix;
	}

	protected float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		// The zoom is applied equally on both axes, so the x scale gives the zoom.
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Centres the image on each axis asked for where it is smaller than the view; where it is
	 * larger, pans it so that no gap shows at its edges.
	 */
	protected void center(boolean horizontal, boolean vertical) {
		if (bitmapDisplayed.getBitmap() == null) {
			return;
		}
		RectF rect = new RectF(0, 0, bitmapDisplayed.getWidth(), bitmapDisplayed.getHeight());
		getUnrotatedMatrix().mapRect(rect);
		// Measured on the upright picture as it now appears on screen.
		float deltaX = horizontal ? centerDelta(rect.left, rect.right, getWidth()) : 0F;
		float deltaY = vertical ? centerDelta(rect.top, rect.bottom, getHeight()) : 0F;
		postTranslate(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}

	private static float centerDelta(float start, float end, int viewSize) {
		if (end - start < viewSize) {
			// A 600-pixel-wide picture starting at 100 in a 1000-pixel view moves by 200 - 100 =
			// 100. Larger pictures move only to close a gap, so one spanning -600 to 900 moves by
			// 100.
			return (viewSize - (end - start)) / 2F - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < viewSize) {
			return viewSize - end;
		}
		return 0F;
	}

	protected void postTranslate(float deltaX, float deltaY) {
		suppMatrix.postTranslate(deltaX, deltaY);
	}

	protected void panBy(float deltaX, float deltaY) {
		postTranslate(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}

	/** Zooms to scale around the screen point (centerX, centerY) at once. */
	protected void zoomTo(float scale, float centerX, float centerY) {
		// The factor is relative to the current zoom, so the result is the absolute scale asked
		// for.
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		// Recentres so that zooming out leaves no off-centre gaps.
		center(true, true);
	}

	/** Zooms to scale around the screen point (centerX, centerY) in steps over durationMs. */
	protected void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
		final float startScale = getScale();
		final long startTime = SystemClock.uptimeMillis();
		handler.post(new Runnable() {
			@Override
			public void run() {
				float elapsed = Math.min(durationMs, SystemClock.uptimeMillis() - startTime);
				// Interpolates linearly from the start scale. Elapsed is capped at durationMs, so
				// the last step lands exactly on scale; halfway through a 300 ms zoom, the scale
				// is midway.
				zoomTo(startScale + (scale - startScale) * elapsed / durationMs, centerX, centerY);
				if (elapsed < durationMs) {
					handler.postDelayed(this, ZOOM_STEP_MS);
				}
			}
		});
	}
}
