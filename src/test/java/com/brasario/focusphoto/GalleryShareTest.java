/*
 * Robolectric tests that drive GalleryActivity and ShareActivity through the Focus_Photo folder on
 * external storage and the static handoff fields in SharedImageHolder, MainActivity and
 * GalleryActivity. Each test writes JPEGs with Screens and builds an activity. It then clicks
 * views and checks started intents, toasts, dialogs and files on disk. The activities share static
 * state, so reset clears MainActivity.itemList and GalleryActivity.active before every test.
 * openShare fills SharedImageHolder before ShareActivity is built, because the share screen shows
 * the bitmap it finds there.
 */
package com.brasario.focusphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryShareTest {

	/**
	 * The folder the gallery is expected to list; tests write photos into it, and the first test
	 * turns it into a plain file.
	 */
	private File folder;

	@Before
	public void reset() {
		folder = new File(Environment.getExternalStorageDirectory(), "Focus_Photo");
		// With itemList null the share screen's promo grid has nothing to show unless a test fills
		// it; with active false the edit button stays hidden unless a test sets it.
		MainActivity.itemList = null;
		GalleryActivity.active = false;
	}

	private GalleryActivity openGallery() {
		// setup() runs create, start, postCreate, resume and makes the activity visible, so all
		// views are laid out before the test clicks them.
		return Robolectric.buildActivity(GalleryActivity.class).setup().get();
	}

	/** Opens the share screen on a saved photo, as the editor or the gallery leaves it. */
	private ShareActivity openShare(File photo) {
		// Both holder fields must be set before the build, since ShareActivity reads them while it
		// is created.
		SharedImageHolder.originalImage = BitmapFactory.decodeFile(photo.getPath());
		SharedImageHolder.imageUri = Uri.fromFile(photo);
		return Robolectric.buildActivity(ShareActivity.class).setup().get();
	}

	@Test
	public void noFolderToastsAndAnEmptyOrUnlistableFolderOnlySaysSo() throws Exception {
		Screens.goOffline();
		GalleryActivity gallery = openGallery();
		// With no folder at all the gallery toasts and shows its empty-text view in place of the
		// grid.
		assertEquals("There is no images.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.tvnofi).getVisibility());
		assertEquals(View.GONE, gallery.gridView.getVisibility());

		folder.mkdirs();
		// Clears earlier toasts so the count below covers only the second opening.
		ShadowToast.reset();
		gallery = openGallery();
		// An existing but empty folder shows the empty text with no toast.
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.tvnofi).getVisibility());
		assertEquals(View.GONE, gallery.gridView.getVisibility());

		// A file where the folder should be: it exists, but cannot be listed.
		folder.delete();
		// File.listFiles returns null for a path that is not a directory, so this checks that the
		// gallery falls back to the empty view instead of failing.
		new FileWriter(folder).close();
		gallery = openGallery();
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.tvnofi).getVisibility());
		assertEquals(View.GONE, gallery.gridView.getVisibility());
	}

	@Test
	public void galleryListsTheSavedImagesInReverseAndATapOpensTheShareScreen() throws Exception {
		for (String name : new String[] { "Image-1.jpg", "Image-2.jpg", "Image-3.jpg" }) {
			Screens.writeJpeg(new File(folder, name), 400, 300);
		}
		try (FileWriter notes = new FileWriter(new File(folder, "notes.txt"))) {
			notes.write("not an image");
		}
		// listFiles order is not specified, so the expected order is built from the same listing,
		// reversed and without the text file, rather than from the names.
		List<File> listed = new ArrayList<>(Arrays.asList(folder.listFiles()));
		listed.remove(new File(folder, "notes.txt"));
		Collections.reverse(listed);

		GalleryActivity gallery = openGallery();
		assertEquals(listed, Arrays.asList(gallery.photoFiles));
		GridView grid = gallery.gridView;
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(3, grid.getAdapter().getCount());
		// With a null convertView the adapter builds a fresh cell; its bitmap being narrower than
		// 400 shows the grid holds scaled thumbnails, not full photos.
		ImageView thumbnail = (ImageView) grid.getAdapter().getView(0, null, grid);
		assertTrue(((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() < 400);

		// Position 1 must select listed.get(1). The share screen must receive the full
		// 400-pixel-wide decode, and active must be set, which is what later offers the edit
		// button.
		grid.performItemClick(thumbnail, 1, 1);
		assertEquals(ShareActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Uri.fromFile(listed.get(1)), SharedImageHolder.imageUri);
		assertEquals(400, SharedImageHolder.originalImage.getWidth());
		assertTrue(GalleryActivity.active);

		// The title view works as a back button and finishes the gallery.
		gallery.findViewById(R.id.title).performClick();
		assertTrue(gallery.isFinishing());

		// Leaving the gallery and coming back keeps one banner.
		gallery = Robolectric.buildActivity(GalleryActivity.class).setup().pause().resume().get();
		// pause then resume must not add a second ad view to the banner frame.
		assertEquals(1, ((FrameLayout) gallery.findViewById(R.id.banner)).getChildCount());
	}

	@Test
	public void shareScreenSharesAndDeletesThePicture() throws Exception {
		Screens.goOffline();
		File photo = Screens.writeJpeg(new File(folder, "Image-7.jpg"), 400, 300);
		ShareActivity share = openShare(photo);
		// The share screen shows the exact bitmap instance from the holder, and hides edit because
		// active was left false.
		assertSame(SharedImageHolder.originalImage, ((BitmapDrawable) share.photoView.getDrawable()).getBitmap());
		assertEquals(View.INVISIBLE, share.editButton.getVisibility());

		share.shareButton.performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps an ACTION_SEND whose stream is the photo's file URI.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getType().startsWith("image/"));
		assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));

		share.deleteButton.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Want to delete Image?", shadowOf(ask).getTitle().toString());
		// The negative button only closes the dialog: the file stays and the screen stays open.
		Screens.press(ask, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ask.isShowing());
		assertTrue(photo.exists());
		assertFalse(share.isFinishing());

		share.deleteButton.performClick();
		// The positive button deletes the file, toasts, finishes the screen and broadcasts a media
		// scan of the same URI, so the media index drops the photo.
		Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(photo.exists());
		assertEquals("deleted", ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());
		// get(0) assumes the delete produced the only broadcast of this test.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(photo), scan.getData());
	}

	@Test
	public void editIsOfferedOnceAfterTheGalleryAndOpensTheEditor() throws Exception {
		Screens.goOffline();
		File photo = Screens.writeJpeg(new File(folder, "Image-8.jpg"), 400, 300);
		GalleryActivity.active = true;
		ShareActivity share = openShare(photo);
		assertEquals(View.VISIBLE, share.editButton.getVisibility());
		// A second share screen hides edit again, so the share screen must clear active after
		// reading it and offer edit only once.
		assertEquals(View.INVISIBLE, openShare(photo).editButton.getVisibility());

		share.editButton.performClick();
		assertEquals(NewActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
		// Edit hands the editor the original bitmap as the current image, starts NewActivity and
		// closes the share screen.
		assertSame(SharedImageHolder.originalImage, SharedImageHolder.currentImage);
		assertTrue(share.isFinishing());

		ShareActivity other = openShare(photo);
		// Both the on-screen back button and the system back finish the share screen.
		other.findViewById(R.id.backbtn1).performClick();
		assertTrue(other.isFinishing());
		other = openShare(photo);
		other.onBackPressed();
		assertTrue(other.isFinishing());
	}

	@Test
	public void promoGridListsItemListAfterASecondAndATapOpensTheApp() throws Exception {
		// Three fake apps with 8x8 icons and loopback URLs; the URLs are only handed on as intent
		// data, never fetched.
		MainActivity.itemList = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			AppInfo app = new AppInfo();
			app.setAppName("App" + i);
			app.setAppUrl("http://127.0.0.1/app" + i);
			app.setImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
			MainActivity.itemList.add(app);
		}
		ShareActivity share = openShare(Screens.writeJpeg(new File(folder, "Image-9.jpg"), 40, 30));
		// This test stays online, so the banner holds an ad view.
		assertTrue(((FrameLayout) share.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
		// The promo grid is filled by delayed work, so it has no adapter yet.
		assertNull(share.gridView.getAdapter());

		// Advancing the main looper one second runs that work, and the grid then lists all three
		// apps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(3, share.gridView.getAdapter().getCount());
		View cell = share.gridView.getAdapter().getView(2, null, share.gridView);
		assertEquals("App2", ((TextView) cell.findViewById(R.id.tv_cache_name)).getText().toString());
		assertTrue(((ImageView) cell.findViewById(R.id.iv_cache_icon)).getDrawable() instanceof BitmapDrawable);

		// Tapping cell 2 opens App2's URL in a view intent.
		share.gridView.performItemClick(cell, 2, 2);
		assertEquals("http://127.0.0.1/app2", shadowOf(share).getNextStartedActivity().getDataString());

		// Leaving the share screen and coming back keeps one banner.
		share = Robolectric.buildActivity(ShareActivity.class).setup().pause().resume().get();
		assertEquals(1, ((FrameLayout) share.findViewById(R.id.banner)).getChildCount());
	}
}
