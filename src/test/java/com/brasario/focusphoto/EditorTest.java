/*
 * Robolectric tests of the editor, NewActivity. Each test writes a 200x150 JPEG, puts it in the
 * shared holder, resets the static blur strength and opens the editor. The tests then drive
 * strokes, dialogs and buttons through real views. They check what the screen shows, what the
 * drawing view paints, and what saving writes and broadcasts.
 */
package com.brasario.focusphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	private Bitmap photo;
	private NewActivity editor;

	/** Opens the editor on a real photo, as the crop screen leaves it in currentImage. */
	@Before
	public void openEditor() throws Exception {
		File file = Screens.writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"), 200, 150);
		photo = BitmapFactory.decodeFile(file.getPath());
		SharedImageHolder.currentImage = photo;
		// blurAmount is static and tests change it, so each test starts from 3.
		BlurHelper.blurAmount = 3;
		editor = Robolectric.buildActivity(NewActivity.class).setup().get();
	}

	/** Records the paint of each path a view draws. */
	private static final class StrokeRecorder extends Canvas {
		final List<Paint> paints = new ArrayList<>();

		StrokeRecorder() {
			// A Canvas needs a bitmap to draw into.
			super(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawPath(Path path, Paint paint) {
			paints.add(paint);
		}
	}

	/**
	 * One horizontal stroke at y 50: down, a move to the midpoint and to the end, then up.
	 */
	private void stroke(float fromX, float toX) {
		View view = editor.drawView;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	/** Presses a toolbar button and checks the seek bar dialog it opens. */
	private static AlertDialog openSeekDialog(View button, String title, int max, int progress) {
		button.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		SeekBar bar = dialog.findViewById(R.id.seek);
		assertEquals(max, bar.getMax());
		assertEquals(progress, bar.getProgress());
		return dialog;
	}

	private static Bitmap background(View layout) {
		return ((BitmapDrawable) layout.getBackground()).getBitmap();
	}

	/** How many pixels of the bitmap differ from the photo's. */
	private int changedPixels(Bitmap bitmap) {
		int changed = 0;
		for (int y = 0; y < photo.getHeight(); y++) {
			for (int x = 0; x < photo.getWidth(); x++) {
				changed += bitmap.getPixel(x, y) != photo.getPixel(x, y) ? 1 : 0;
			}
		}
		return changed;
	}

	@Test
	public void opensWithTheBlurredCopyOverTheSharpPhoto() {
		assertSame(photo, background(editor.canvasLayout));
		assertSame(editor.drawView, editor.canvasLayout.getChildAt(0));
		Bitmap blurred = editor.blurredBitmap;
		assertEquals(photo.getWidth(), blurred.getWidth());
		// One pixel the blur must change and one it must leave as it was.
		assertNotEquals(photo.getPixel(99, 70), blurred.getPixel(99, 70));
		assertEquals(photo.getPixel(10, 70), blurred.getPixel(10, 70));
	}

	@Test
	public void eachStrokeErasesTheOverlayAtTheBrushSizeItWasDrawnWith() {
		stroke(20, 80);
		AlertDialog dialog = openSeekDialog(editor.brushButton, "Brush Adjustment", 100, 30);
		((SeekBar) dialog.findViewById(R.id.seek)).setProgress(50);
		assertEquals(50, editor.brushSize);
		Screens.press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		stroke(20, 80);

		StrokeRecorder canvas = new StrokeRecorder();
		editor.drawView.draw(canvas);
		// Every save the view made while drawing was restored.
		assertEquals(1, canvas.getSaveCount());
		assertEquals(3, canvas.paints.size());
		// The first stroke keeps the default width 30 and the second the 50 set in between, so
		// each path carries its own paint.
		assertEquals(30F, canvas.paints.get(0).getStrokeWidth(), 0F);
		assertEquals(50F, canvas.paints.get(1).getStrokeWidth(), 0F);
		// An xfermode on the stroke makes it erase the overlay.
		assertTrue(canvas.paints.get(0).getXfermode() instanceof PorterDuffXfermode);
	}

	@Test
	public void blurSizeAndBlurButtonsRebuildTheCanvas() {
		NewActivity.MyView first = editor.drawView;
		editor.blurSizeButton.performClick();
		// The button builds a new drawing view, and it is the layout's only child.
		assertNotSame(first, editor.drawView);
		assertEquals(1, editor.canvasLayout.getChildCount());
		assertSame(editor.drawView, editor.canvasLayout.getChildAt(0));
		assertTrue(changedPixels(background(editor.canvasLayout)) > 0);

		editor.blurButton.performClick();
		// The blur button puts the sharp photo back as the background.
		assertSame(photo, background(editor.canvasLayout));
		assertSame(editor.drawView, editor.canvasLayout.getChildAt(0));
	}

	@Test
	public void clearOpensTheBlurDialogWhoseLevelBlursTheNewCanvas() {
		AlertDialog dialog = openSeekDialog(editor.clearButton, "Blur Adjustment", 15, 3);
		SeekBar bar = dialog.findViewById(R.id.seek);
		bar.setProgress(0);
		// Progress 0 gives level 1, keeping the blur radius at least 1.
		assertEquals(1, editor.blurLevel);
		assertEquals(1, BlurHelper.blurAmount);
		bar.setProgress(9);
		assertEquals(9, BlurHelper.blurAmount);
		Screens.press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		// The new background matches a fresh blur at radius 9.
		assertEquals(BlurHelper.blur(photo).getPixel(92, 70), background(editor.canvasLayout).getPixel(92, 70));
	}

	@Test
	public void blurStrengthGrowsWithTheLevel() {
		BlurHelper.blurAmount = 1;
		int weak = changedPixels(BlurHelper.blur(photo));
		BlurHelper.blurAmount = 9;
		// blur and withoutRenderBlur do the same work, so radius 1 against radius 9 compares
		// strength alone.
		int strong = changedPixels(BlurHelper.withoutRenderBlur(photo));
		assertTrue(weak > 0);
		assertTrue(strong > weak);
	}

	@Test
	public void saveWritesTheCanvasToFocusPhotoThenOpensTheShareScreen() throws Exception {
		editor.saveButton.performClick();
		File saved = new File(SharedImageHolder.imageUri.getPath());
		// Saved under Focus_Photo as Image-<digits>.jpg.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Focus_Photo"), saved.getParentFile());
		assertTrue(saved.getName().matches("Image-\\d+\\.jpg"));
		Bitmap written = BitmapFactory.decodeFile(saved.getPath());
		// The file has the canvas layout's size, which is also the original image's width.
		assertEquals(editor.canvasLayout.getWidth(), written.getWidth());
		assertEquals(editor.canvasLayout.getHeight(), written.getHeight());
		assertEquals(SharedImageHolder.originalImage.getWidth(), written.getWidth());

		// A media-scanner broadcast names the saved file.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(SharedImageHolder.imageUri, scan.getData());

		ProgressDialog saving = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Saving Image", shadowOf(saving).getMessage().toString());
		// Saving finishes on another thread, so the test polls for the share screen and then for
		// the progress dialog to close.
		Screens.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
		assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		Screens.waitFor(() -> !saving.isShowing());
	}

	@Test
	public void backAndTheBackButtonAskBeforeLeaving() {
		editor.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", shadowOf(ask).getMessage().toString());
		// The negative answer closes the dialog and keeps the editor open; below, the positive one
		// finishes it.
		Screens.press(ask, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ask.isShowing());
		assertFalse(editor.isFinishing());

		editor.backButton.performClick();
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", shadowOf(ask).getMessage().toString());
		Screens.press(ask, DialogInterface.BUTTON_POSITIVE);
		assertTrue(editor.isFinishing());
	}
}
