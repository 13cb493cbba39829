/*
 * Robolectric tests of the crop screen and its frame. open writes a 400x300 JPEG and sets the
 * static rotation before the activity reads it, then waits for the background thread to add the
 * frame. Further tests drive touches, Done and Cancel through the real view, and the last one
 * checks CropHighlight's hit codes and clamping directly.
 */
package com.brasario.focusphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

	/** Opens the crop screen on a 400x300 camera photo, as MainActivity does, and waits for its frame. */
	private static CropActivity open(int rotation) throws Exception {
		File photo = Screens.writeJpeg(new File(Environment.getExternalStorageDirectory(), "temp12.jpg"), 400, 300);
		// onCreate reads this static field, so it must be set before the activity is built.
		MainActivity.photoRotation = rotation;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
				.putExtra("BitmapImage", Uri.fromFile(photo));
		CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
		// The frame arrives from a background thread, so the test polls for it.
		Screens.waitFor(() -> !crop.imageView.highlights.isEmpty());
		return crop;
	}

	private static CropHighlight frameOf(CropActivity crop) {
		return crop.imageView.highlights.get(0);
	}

	private static boolean drag(View view, float x, float y, float dx, float dy) {
		// Only the DOWN event's result is returned; once saving, the view turns it down.
		boolean handled = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		return handled;
	}

	@Test
	public void opensThePhotoUprightUnderOneFocusedFrame() throws Exception {
		for (int rotation : new int[] { 0, 90 }) {
			CropActivity crop = open(rotation);
			RectF shown = new RectF(0, 0, 400, 300);
			// The raw 400x300 bitmap goes through the image matrix, so at rotation 90 the shown
			// shape becomes 3:4.
			crop.imageView.getImageMatrix().mapRect(shown);
			assertEquals(rotation == 0 ? 4F / 3F : 3F / 4F, shown.width() / shown.height(), 0.01F);

			CropHighlight frame = frameOf(crop);
			assertEquals(1, crop.imageView.highlights.size());
			assertTrue(frame.hasFocus());
			// imageRect is in upright pixels: width and height swap at rotation 90.
			assertEquals(rotation == 0 ? new RectF(0, 0, 400, 300) : new RectF(0, 0, 300, 400), frame.imageRect);
			assertTrue(frame.imageRect.contains(frame.frame));
			RectF onScreen = new RectF(frame.frame);
			crop.imageView.getUnrotatedMatrix().mapRect(onScreen);
			assertTrue(shown.contains(onScreen));
		}
	}

	@Test
	public void touchesMoveAndResizeTheFrameWithinThePhoto() throws Exception {
		CropActivity crop = open(0);
		CropHighlight frame = frameOf(crop);
		float[] step = { 20, 0 };
		Matrix toImage = new Matrix();
		crop.imageView.getUnrotatedMatrix().invert(toImage);
		// Turns a 20-screen-pixel drag into image pixels, the same way update does.
		toImage.mapVectors(step);

		RectF before = new RectF(frame.frame);
		drag(crop.imageView, frame.rect.centerX(), frame.rect.centerY(), 20, 0);
		assertEquals(before.left + step[0], frame.frame.left, 0.01F);
		assertEquals(before.width(), frame.frame.width(), 0.01F);

		before.set(frame.frame);
		drag(crop.imageView, frame.rect.right, frame.rect.centerY(), -20, 0);
		assertEquals(before.right - step[0], frame.frame.right, 0.01F);
		assertEquals(before.left, frame.frame.left, 0.01F);

		before.set(frame.frame);
		// 25 pixels left of the edge is beyond EDGE_SLOP, so the hit is GROW_NONE and the frame
		// stays put.
		drag(crop.imageView, frame.rect.left - 25, frame.rect.centerY(), 20, 0);
		assertEquals(before, frame.frame);

		// A drag far past the corner clamps the frame to 0,0 and keeps its size.
		drag(crop.imageView, frame.rect.centerX(), frame.rect.centerY(), -1000, -1000);
		assertEquals(0F, frame.frame.left, 0.01F);
		assertEquals(0F, frame.frame.top, 0.01F);
		assertEquals(before.width(), frame.frame.width(), 0.01F);
	}

	@Test
	public void doneCutsTheFrameOutOfTheUprightPhotoAndOpensTheEditor() throws Exception {
		// Rotation 90 makes the upright photo 300x400, so the cut is taller than wide.
		CropActivity crop = open(90);
		CropHighlight frame = frameOf(crop);
		crop.findViewById(R.id.done).performClick();

		Bitmap cut = SharedImageHolder.currentImage;
		// The cut's size is the frame rounded to whole pixels.
		assertEquals(Math.round(frame.frame.width()), cut.getWidth());
		assertEquals(Math.round(frame.frame.height()), cut.getHeight());
		assertTrue(cut.getHeight() > cut.getWidth());
		Intent editor = shadowOf(crop).getNextStartedActivity();
		assertEquals(NewActivity.class.getName(), editor.getComponent().getClassName());
		assertTrue((editor.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// Once saving, the frame no longer follows touches.
		RectF before = new RectF(frame.frame);
		assertFalse(drag(crop.imageView, frame.rect.centerX(), frame.rect.centerY(), 20, 20));
		assertEquals(before, frame.frame);
	}

	@Test
	public void cancelClosesTheCropScreenCanceled() throws Exception {
		CropActivity crop = open(0);
		crop.findViewById(R.id.cancel).performClick();
		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
	}

	@Test
	public void hitCodesAndResizingFollowTheFrameEdges() {
		View view = new View(RuntimeEnvironment.getApplication());
		// With the identity matrix, screen and image coordinates match, so rect is 100..200 too.
		CropHighlight frame = new CropHighlight(view, new Matrix(), new RectF(0, 0, 300, 300), new RectF(100, 100, 200, 200), true);
		// Centre 32 is MOVE; (50, 150) lies outside the slop and gets 1. Points within 20 of an
		// edge add its bit.
		assertEquals(32, frame.getHit(150, 150));
		assertEquals(1, frame.getHit(50, 150));
		assertEquals(1 | 2, frame.getHit(105, 150));
		assertEquals(1 | 4, frame.getHit(195, 150));
		assertEquals(1 | 8, frame.getHit(150, 95));
		assertEquals(1 | 16, frame.getHit(150, 210));
		assertEquals(1 | 4 | 16, frame.getHit(200, 200));

		// The left edge clamps at 0 and the top moves down 30 to 130.
		frame.update(1 | 2 | 8, -500, 30);
		assertEquals(new RectF(0, 130, 200, 200), frame.frame);
		// The right edge stops at left + MIN_SIDE = 10.
		frame.update(1 | 4, -500, 0);
		assertEquals(new RectF(0, 130, 10, 200), frame.frame);
		// The bottom stops at the image's edge, 300.
		frame.update(1 | 16, 0, 500);
		assertEquals(new RectF(0, 130, 10, 300), frame.frame);
	}
}
