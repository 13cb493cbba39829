/*
 * The crop frame over a photo. frame holds it in upright image pixels, and invalidate maps it
 * through a copy of the view's matrix into rect, the whole-pixel screen rectangle that draw and
 * getHit use. update turns a screen drag back into image pixels and then moves or resizes frame
 * within imageRect, so every change goes through frame first and reaches rect only through
 * invalidate.
 */
package com.brasario.focusphoto;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop frame: kept in image coordinates in frame, shown on screen at rect through matrix.
 */
final class CropHighlight
{
	/** getHit's codes: away from the frame, near one of its edges (added up at a corner), inside it. */
	static final int GROW_NONE = 1;
	static final int GROW_LEFT_EDGE = 2;
	static final int GROW_RIGHT_EDGE = 4;
	static final int GROW_TOP_EDGE = 8;
	static final int GROW_BOTTOM_EDGE = 16;
	static final int MOVE = 32;

	/** How near an edge, in screen pixels, a touch grabs it. */
	private static final float EDGE_SLOP = 20F;
	/** The smallest side the frame can be resized to, in image pixels. */
	private static final float MIN_SIDE = 10F;

	/**
	 * The matrix is copied, so later changes to the caller's matrix do not move this frame; frame
	 * itself is kept by reference and changed in place.
	 */
	CropHighlight(View view, Matrix matrix, RectF imageRect, RectF frame, boolean focus)
	{
		this.view = view;
		this.matrix = new Matrix(matrix);
		this.imageRect = imageRect;
		this.frame = frame;
		this.focus = focus;
		// Translucent black dims the photo outside the frame.
		outsidePaint.setColor(Color.argb(136, 0, 0, 0));
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(3F);
		// Fills rect before the first draw or hit test; until then it is empty.
		invalidate();
	}

	final boolean hasFocus()
	{
		return focus;
	}

	final void setMode(TouchMode touchmode)
	{
		// Redraws only when the mode changes, since the outline colour depends on it.
		if(touchmode != mode)
		{
			mode = touchmode;
			view.invalidate();
		}
	}

	/**
	 * Darkens what lies outside the frame, then outlines it: white at rest, yellow while touched.
	 */
	final void draw(Canvas canvas)
	{
		Rect bounds = new Rect();
		view.getDrawingRect(bounds);
		if(focus)
		{
			// Four bands with no overlap: full-width strips above and below the frame, and side
			// strips only between its top and bottom.
			canvas.drawRect(bounds.left, bounds.top, bounds.right, rect.top, outsidePaint);
			canvas.drawRect(bounds.left, rect.bottom, bounds.right, bounds.bottom, outsidePaint);
			canvas.drawRect(bounds.left, rect.top, rect.left, rect.bottom, outsidePaint);
			canvas.drawRect(rect.right, rect.top, bounds.right, rect.bottom, outsidePaint);
		}
		outlinePaint.setColor(mode == TouchMode.None ? Color.WHITE : Color.YELLOW);
		canvas.drawRect(rect, outlinePaint);
	}

	/**
	 * Maps the frame to the screen again and redraws the view.
	 */
	final void invalidate()
	{
		RectF onScreen = new RectF(frame);
		matrix.mapRect(onScreen);
		onScreen.round(rect);
		view.invalidate();
	}

	final int getHit(float x, float y)
	{
		// The edge tests allow EDGE_SLOP beyond each end of an edge. With rect 100..200 on both
		// axes, (105, 150) is within 20 of the left edge and gives 1 | 2 = 3, and (200, 200) gives
		// 1 | 4 | 16 = 21.
		boolean withinHeight = y >= rect.top - EDGE_SLOP && y < rect.bottom + EDGE_SLOP;
		boolean withinWidth = x >= rect.left - EDGE_SLOP && x < rect.right + EDGE_SLOP;
		int hit = GROW_NONE;
		if(withinHeight && Math.abs(x - rect.left) < EDGE_SLOP)
			hit |= GROW_LEFT_EDGE;
		if(withinHeight && Math.abs(x - rect.right) < EDGE_SLOP)
			hit |= GROW_RIGHT_EDGE;
		if(withinWidth && Math.abs(y - rect.top) < EDGE_SLOP)
			hit |= GROW_TOP_EDGE;
		if(withinWidth && Math.abs(y - rect.bottom) < EDGE_SLOP)
			hit |= GROW_BOTTOM_EDGE;
		// MOVE is given only when no edge was hit. A touch outside the frame and its edge zone
		// keeps GROW_NONE.
		if(hit == GROW_NONE && rect.contains((int)x, (int)y))
			hit = MOVE;
		return hit;
	}

	/**
	 * Moves the frame (MOVE) or the edges that hit names by a screen delta, keeping it within the
	 * image and no smaller than MIN_SIDE.
	 */
	final void update(int hit, float dx, float dy)
	{
		if(hit == GROW_NONE)
			return;
		Matrix toImage = new Matrix();
		// mapVectors ignores translation, so only the scale applies; at a fit scale of 2, a drag
		// of 20 screen pixels becomes 10 image pixels.
		matrix.invert(toImage);
		float delta[] = { dx, dy };
		toImage.mapVectors(delta);
		dx = delta[0];
		dy = delta[1];
		if(hit == MOVE)
		{
			// Each offset is clamped to the room left on that side; with frame.left at 40 and
			// imageRect.left at 0, a dx of -1000 becomes -40.
			frame.offset(clamp(dx, imageRect.left - frame.left, imageRect.right - frame.right),
					clamp(dy, imageRect.top - frame.top, imageRect.bottom - frame.bottom));
		} else
		{
			if((hit & GROW_LEFT_EDGE) != 0)
				frame.left = clamp(frame.left + dx, imageRect.left, frame.right - MIN_SIDE);
			if((hit & GROW_RIGHT_EDGE) != 0)
				frame.right = clamp(frame.right + dx, frame.left + MIN_SIDE, imageRect.right);
			if((hit & GROW_TOP_EDGE) != 0)
				frame.top = clamp(frame.top + dy, imageRect.top, frame.bottom - MIN_SIDE);
			if((hit & GROW_BOTTOM_EDGE) != 0)
				frame.bottom = clamp(frame.bottom + dy, frame.top + MIN_SIDE, imageRect.bottom);
		}
		invalidate();
	}

	private static float clamp(float value, float min, float max)
	{
		// When min exceeds max, min wins.
		return Math.max(min, Math.min(value, max));
	}

	final View view;
	final Matrix matrix;
	final RectF imageRect;
	final RectF frame;
	/**
	 * Screen pixels, recomputed only by invalidate.
	 */
	final Rect rect = new Rect();
	private final boolean focus;
	private TouchMode mode = TouchMode.None;
	private final Paint outsidePaint = new Paint();
	private final Paint outlinePaint = new Paint();
}
