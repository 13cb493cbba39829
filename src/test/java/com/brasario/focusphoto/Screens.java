package com.brasario.focusphoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: the network switch, photos on disk, and waiting on the app's threads. */
final class Screens {

	private Screens() {
	}

	/**
	 * A null active network makes the app see no connection.
	 */
	static void goOffline() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Idles the main looper until done holds, for at most 15 s of real time. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Uses the wall clock, because the app's background threads run in real time while the
		// main looper only advances when idled here.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			// Each poll sleeps 10 ms, then runs whatever those threads posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Presses a dialog button and lets the dialog handle it. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs the dialog's posted handling, such as its dismissal.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A photo with a sharp edge: its left half red, its right half blue. */
	static Bitmap photo(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// For example, a width of 400 makes columns 0 to 199 red and 200 to 399 blue.
				bitmap.setPixel(x, y, x < width / 2 ? Color.RED : Color.BLUE);
			}
		}
		return bitmap;
	}

	static File writeJpeg(File file, int width, int height) throws Exception {
		// Creates Focus_Photo or any other parent folder, so tests need not create it first.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}
}
