/*
 * Shows an image with crop highlights drawn over it and routes touches to them. A press selects
 * the first highlight that reports a hit and puts it in move or grow mode. Drags send step-by-step
 * offsets to that highlight and keep it panned into view, and release zooms toward it and
 * recentres the image. Every layout, translation and zoom copies the view's unrotated matrix into
 * each highlight's matrix, or applies the same translation, so the highlights stay aligned with
 * the picture.
 */
package com.brasario.focusphoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

public class CropImgView extends ImageViewTouchBase {
	/**
	 * Drawn in list order, and touch selection walks the same order, so an earlier highlight wins
	 * where hit areas overlap.
	 */
	ArrayList<CropHighlight> highlights = new ArrayList<CropHighlight>();
	CropHighlight selectedHighlight;
	/**
	 * Hit code from the press, passed unchanged to every update during the drag.
	 */
	private int hitMode;
	/**
	 * Holds the position of the previous touch event, not of the press: each move resets it so
	 * updates get only the step since the last event.
	 */
	private float downX;
	private float downY;
	Context host;

	public CropImgView(Context context) {
		super(context);
	}

	public CropImgView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CropImgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Pans the image so the highlight rectangle lies within the edges given by getLeft, getRight,
	 * getTop and getBottom. When the rectangle sticks out on both the left and the right, the left
	 * correction wins; top likewise wins over bottom. Example: a left edge of 0 and rect.left of
	 * -20 give panRight 20, so the image pans 20 pixels right.
	 */
	private void panIntoView(CropHighlight hl) {
		Rect frame = hl.rect;
		int panRight = Math.max(0, getLeft() - frame.left);
		int panLeft = Math.min(0, getRight() - frame.right);
		int panDown = Math.max(0, getTop() - frame.top);
		int panUp = Math.min(0, getBottom() - frame.bottom);

		if (panRight == 0) {
			panRight = panLeft;
		}

		if (panDown == 0) {
			panDown = panUp;
		}

		if (panRight != 0 || panDown != 0) {
			panBy(panRight, panDown);
		}
	}

	/**
	 * Scales so the highlight fills about 60% of the view in its tighter dimension, never below
	 * scale 1, then pans it into view. Example: a 1000x800 view, a 500x200 rect and scale 1 give
	 * min(2, 4) * 0.6 = 1.2. The change 0.2 / 1.2 is over 10%, so it zooms to 1.2 with the 300
	 * argument, around the highlight's centre mapped through the unrotated matrix.
	 */
	private void zoomToHighlight(CropHighlight hl) {
		Rect frameRect = hl.rect;
		float scaleWidth = frameRect.width();
		float scaleHeight = frameRect.height();
		float minScale = Math.min(getWidth() / scaleWidth, getHeight() / scaleHeight) * 0.6F;
		float newScale = Math.max(1F, minScale * getScale());
		float current = getScale();
		// Changes under 10% of the target scale leave the scale as it is.
		if (Math.abs(newScale - current) / newScale > 0.1D) {
			float[] point = { hl.frame.centerX(), hl.frame.centerY() };
			getUnrotatedMatrix().mapPoints(point);
			zoomTo(newScale, point[0], point[1], 300F);
		}
		panIntoView(hl);
	}

	public void add(CropHighlight hl) {
		highlights.add(hl);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int i = 0;
		while (i < highlights.size()) {
			CropHighlight hl = highlights.get(i);
			hl.draw(canvas);
			i++;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Without a bitmap the highlights are left untouched. Otherwise every highlight's matrix
		// is reset to the current unrotated matrix, and each focused one is zoomed to.
		if (CropTask.getBitmap() != null) {
			Iterator<CropHighlight> iter = highlights.iterator();
			do {
				if (iter.hasNext()) {
					CropHighlight hl = iter.next();
					hl.matrix.set(getUnrotatedMatrix());
					hl.invalidate();
					if (hl.hasFocus()) {
						zoomToHighlight(hl);
					}
				} else {
					return;
				}
			} while (true);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// host is cast without a check, so it must be set to a CropActivity before any touch
		// arrives; touches are refused while it is saving.
		if (((CropActivity) host).isSaving()) {
			return false;
		}

		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Iterator<CropHighlight> iter = highlights.iterator();
			do {
				if (iter.hasNext()) {
					CropHighlight hl = iter.next();
					// The first highlight whose hit code is not GROW_NONE is selected; later
					// highlights are not checked.
					int hitMode = hl.getHit(event.getX(), event.getY());
					if (hitMode == CropHighlight.GROW_NONE) {
						continue;
					}
					this.hitMode = hitMode;
					selectedHighlight = hl;
					downX = event.getX();
					downY = event.getY();
					// MOVE drags the whole frame; any other hit code resizes it.
					if (this.hitMode == CropHighlight.MOVE) {
						selectedHighlight.setMode(TouchMode.Move);
					} else {
						selectedHighlight.setMode(TouchMode.Grow);
					}
				}
				break;
			} while (true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (selectedHighlight != null) {
				// Passes the offset since the previous event, then stores the current point so the
				// next offset is also incremental.
				selectedHighlight.update(hitMode, event.getX() - downX, event.getY() - downY);
				downX = event.getX();
				downY = event.getY();
				panIntoView(selectedHighlight);
			}

			break;
		case MotionEvent.ACTION_UP:
			if (selectedHighlight != null) {
				zoomToHighlight(selectedHighlight);
				selectedHighlight.setMode(TouchMode.None);
			}
			// Cleared even when nothing was selected, so later moves do nothing until a new press
			// hits a highlight.
			selectedHighlight = null;
			break;
		}

		// After a release the image is always recentred; during a drag it is recentred only while
		// the scale is exactly 1.
		switch (action) {
		case MotionEvent.ACTION_UP:
			center(true, true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (getScale() == 1.0F) {
				center(true, true);
			}
		}
		return true;
	}

	/**
	 * Applies the same translation to every highlight's matrix so the highlights move with the
	 * image.
	 */
	@Override
	protected void postTranslate(float deltaX, float deltaY) {
		super.postTranslate(deltaX, deltaY);
		Iterator<CropHighlight> iter = highlights.iterator();
		while (iter.hasNext()) {
			CropHighlight hl = iter.next();
			hl.matrix.postTranslate(deltaX, deltaY);
			hl.invalidate();
		}
	}

	@Override
	protected void zoomTo(float scale, float centerX, float centerY) {
		super.zoomTo(scale, centerX, centerY);
		Iterator<CropHighlight> iter = highlights.iterator();
		while (iter.hasNext()) {
			CropHighlight hl = iter.next();
			hl.matrix.set(getUnrotatedMatrix());
			hl.invalidate();
		}
	}
}
