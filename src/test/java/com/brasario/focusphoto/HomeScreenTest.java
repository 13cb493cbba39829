/*
 * Robolectric tests of SplashScreen and MainActivity: splash timing, the home buttons, the online
 * home that appears after the ad, promo feeds parsed into MainActivity's static recordList,
 * appList and itemList, the exit dialog, and EXIF orientation mapped to MainActivity.photoRotation
 * before CropActivity opens. A JDK HttpServer on loopback serves the feeds and icon. resetFeeds
 * points both feed URLs at a 404 path before each test, so a test gets apps only when it opts in.
 * Online screens run on real threads, so tests wait with Screens.waitFor. Feed loading is drained
 * by finishLoadAppsTask before results are checked.
 */
package com.brasario.focusphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * One server serves every test in the class and is stopped once at the end.
	 */
	private static HttpServer server;
	/**
	 * Holds the loopback URL with the port the system chose; feeds embed it in their icon and app
	 * URLs.
	 */
	private static String base;

	/** Serves promo feeds on this machine: home.xml (5 apps), exit.xml (4), three.xml (3), bad.xml (cut off). */
	@BeforeClass
	public static void serveFeeds() throws Exception {
		ByteArrayOutputStream icon = new ByteArrayOutputStream();
		// Encoded with the JVM's ImageIO, so the icon bytes are a real PNG the app can decode.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", icon);
		// Port 0 lets the system pick a free port; a backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Any other path, missing.xml included, gets a null body and so a 404. bad.xml ends
			// inside its second app, so a parser can read only "Kept".
			byte[] body = path.equals("/icon.png") ? icon.toByteArray()
					: path.equals("/home.xml") ? feed("Home", 5)
					: path.equals("/exit.xml") ? feed("Exit", 4)
					: path.equals("/three.xml") ? feed("Three", 3)
					: path.equals("/bad.xml") ? "<apps><app><name>Kept</name></app><app><name>Cut".getBytes() : null;
			// A length of -1 tells HttpServer there is no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			// The body stream is closed even for a 404, which ends the exchange.
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		server.start();
	}

	/**
	 * Builds count apps named prefix0, prefix1 and so on, each pointing at /icon.png and at
	 * base/prefixN; for example, feed("Exit", 4) yields Exit0 to Exit3. It runs only inside the
	 * handler, at request time, after base is set.
	 */
	private static byte[] feed(String prefix, int count) {
		StringBuilder xml = new StringBuilder("<apps>");
		for (int i = 0; i < count; i++) {
			xml.append("<app><image>").append(base).append("/icon.png</image><name>").append(prefix).append(i)
					.append("</name><url>").append(base).append("/").append(prefix).append(i).append("</url></app>");
		}
		return xml.append("</apps>").toString().getBytes();
	}

	@AfterClass
	public static void stopFeeds() {
		server.stop(0);
	}

	@Before
	public void resetFeeds() {
		// Both feeds 404 by default, and both lists start null, so no test sees another test's
		// apps.
		MainActivity.recordListFeedUrl = base + "/missing.xml";
		MainActivity.appListFeedUrl = base + "/missing.xml";
		MainActivity.recordList = null;
		MainActivity.appList = null;
	}

	/** Starts MainActivity online and waits until the stand-in ad has closed and the home layout shows. */
	private static MainActivity openOnline() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The camera view exists only once the home layout is shown.
		Screens.waitFor(() -> main.findViewById(R.id.camera) != null);
		return main;
	}

	/** Waits for LoadAppsTask's background work, then runs its onPostExecute. */
	private static void finishLoadAppsTask() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// The latch task is queued behind earlier work on AsyncTask's serial executor, which runs
		// one task at a time. It counts down only when that earlier work has ended.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(15, TimeUnit.SECONDS));
		// Idling then runs what the background work posted to the main thread, such as
		// onPostExecute.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String openedUrl(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so repeated calls walk through
		// clicks in order.
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void splashOpensHomeAfterTwoSecondsAndIgnoresBack() {
		Screens.goOffline();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Back is ignored: the splash neither finishes nor starts anything.
		splash.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		// Only at the full 2000 ms does the splash start MainActivity and finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void offlineHomeButtonsStartCameraPickerAndGallery() {
		Screens.goOffline();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(main);
		// Home buttons are a quarter of the screen width; for example, a screenWidth of 1080 gives
		// 270-pixel buttons.
		assertEquals(main.screenWidth / 4, main.findViewById(R.id.camera).getLayoutParams().width);
		// Offline, the rate button stays hidden.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.rate).getVisibility());

		main.findViewById(R.id.camera).performClick();
		ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(1, capture.requestCode);
		// The camera writes into temp12.jpg on external storage, which takePhoto later fills in
		// its place.
		assertEquals("temp12.jpg", ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());

		main.findViewById(R.id.gallery).performClick();
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		assertEquals(2, pick.requestCode);

		main.findViewById(R.id.viewfiles).performClick();
		assertEquals(GalleryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		// Offline, back finishes at once, with no exit dialog.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void onlineHomeShowsAfterTheAdClosesWithBannerMoreAndRate() throws Exception {
		// No goOffline here, so Robolectric's default connected network applies and the online
		// path runs.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("please wait...", shadowOf(wait).getMessage().toString());

		Screens.waitFor(() -> main.findViewById(R.id.camera) != null);
		assertFalse(wait.isShowing());
		// Once the ad has closed and home shows, the wait dialog is gone and the timer is cleared.
		assertNull(main.timer);
		assertTrue(((FrameLayout) main.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);

		assertEquals(View.VISIBLE, main.findViewById(R.id.rate).getVisibility());
		main.findViewById(R.id.rate).performClick();
		// Rate opens the store page for this package.
		assertEquals("market://details?id=com.brasario.focusphoto", openedUrl(main));
		main.findViewById(R.id.more).performClick();
		assertEquals(MainActivity.moreAppsUrl, openedUrl(main));
	}

	@Test
	public void onlineHomeShowsAfterFifteenTicksWhenTheAdNeverLoads() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		// Swaps in a fresh ad right after onCreate that the test never loads, so home can appear
		// only through the timer, which stops after 15 ticks.
		main.interstitialAd = new InterstitialAd(main);

		Screens.waitFor(() -> main.timer == null);
		assertEquals(15, main.timerCount);
		assertFalse(main.progressDialog.isShowing());
		assertNotNull(main.findViewById(R.id.camera));
	}

	@Test
	public void promoFeedsFillTheHomeIconsAndItemList() throws Exception {
		MainActivity.recordListFeedUrl = base + "/home.xml";
		// home.xml gives 5 apps and exit.xml gives 4. The four home icons take Home0 to Home3, and
		// itemList holds home apps then exit apps: 5 + 4 = 9, with Home4 at index 4 and Exit0 at
		// index 5.
		MainActivity.appListFeedUrl = base + "/exit.xml";
		MainActivity main = openOnline();
		finishLoadAppsTask();

		ImageView[] icons = { main.appIcon1, main.appIcon2, main.appIcon3, main.appIcon4 };
		TextView[] names = { main.text1, main.text2, main.text3, main.text4 };
		for (int i = 0; i < 4; i++) {
			assertEquals("Home" + i, names[i].getText().toString());
			assertNotNull(((BitmapDrawable) icons[i].getDrawable()).getBitmap());
			icons[i].performClick();
			assertEquals(base + "/Home" + i, openedUrl(main));
		}
		assertEquals(9, MainActivity.itemList.size());
		assertEquals("Home4", MainActivity.itemList.get(4).getAppName());
		assertEquals("Exit0", MainActivity.itemList.get(5).getAppName());
	}

	@Test
	public void feedsOfThreeAppsOrUnreadableLeaveTheHomeIconsEmpty() throws Exception {
		// With only three home apps the icons stay blank and get no click listener, so
		// performClick returns false. itemList holds just those three, because the exit feed 404s.
		MainActivity.recordListFeedUrl = base + "/three.xml";
		MainActivity main = openOnline();
		finishLoadAppsTask();
		assertEquals(3, MainActivity.recordList.size());
		assertEquals("", main.text1.getText().toString());
		assertFalse(main.appIcon1.performClick());
		assertEquals(3, MainActivity.itemList.size());

		// A cut-off feed keeps the apps read before the fault; a missing one changes nothing.
		new AppListParser().parseXmlData(base + "/bad.xml");
		assertEquals(Arrays.asList("Kept"), Arrays.asList(MainActivity.recordList.get(0).getAppName()));
		assertEquals(1, MainActivity.recordList.size());
		new AppListParserLegacy().parseXmlData(base + "/three.xml");
		// A 404 leaves appList as the earlier parse filled it.
		new AppListParserLegacy().parseXmlData(base + "/missing.xml");
		assertEquals(3, MainActivity.appList.size());
	}

	@Test
	public void onlineBackOpensTheExitDialogOfFourPromoApps() throws Exception {
		MainActivity.appListFeedUrl = base + "/exit.xml";
		MainActivity main = openOnline();
		finishLoadAppsTask();

		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		int[] icons = { R.id.app1, R.id.app2, R.id.app3, R.id.app4 };
		int[] names = { R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name };
		for (int i = 0; i < 4; i++) {
			assertEquals("Exit" + i, ((TextView) dialog.findViewById(names[i])).getText().toString());
			assertNotNull(((ImageView) dialog.findViewById(icons[i])).getDrawable());
			dialog.findViewById(icons[i]).performClick();
			assertEquals(base + "/Exit" + i, openedUrl(main));
		}

		dialog.findViewById(R.id.cancel).performClick();
		// Cancel only dismisses the dialog; exit finishes the activity.
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
		assertTrue(main.isFinishing());
	}

	/** Writes a photo to file with the EXIF orientation given, or none. */
	private static File photoWithOrientation(File file, String orientation) throws Exception {
		Screens.writeJpeg(file, 40, 30);
		if (orientation != null) {
			ExifInterface exif = new ExifInterface(file.getPath());
			// Orientation is stored as the EXIF tag's numeric string, such as "6".
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
			exif.saveAttributes();
		}
		return file;
	}

	private static Intent takePhoto(MainActivity main, String orientation) throws Exception {
		// Fills temp12.jpg, where the camera intent points, before the result arrives.
		photoWithOrientation(new File(Environment.getExternalStorageDirectory(), "temp12.jpg"), orientation);
		main.findViewById(R.id.camera).performClick();
		// A camera result carries no data intent, since the photo went to EXTRA_OUTPUT, so null
		// stands for it.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		return shadowOf(main).getNextStartedActivity();
	}

	/** Adds a photo to the media store, as a picker app finds it, and picks it. */
	private static Intent pickPhoto(MainActivity main, String orientation) throws Exception {
		// Inserts a media store row, then writes the photo to the file path the store assigned in
		// its DATA column.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		Uri picked = main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try (Cursor cursor = main.getContentResolver().query(picked, null, null, null, null)) {
			cursor.moveToFirst();
			photoWithOrientation(new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))), orientation);
		}
		return pick(main, picked);
	}

	private static Intent pick(MainActivity main, Uri picked) {
		main.findViewById(R.id.gallery).performClick();
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(picked));
		// peek leaves the intent in place, so it is returned below; the crop screen must get the
		// picked URI as BitmapImage.
		assertEquals(picked, shadowOf(main).peekNextStartedActivity().getParcelableExtra("BitmapImage"));
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void cameraAndPickerResultsOpenTheCropScreenUpright() throws Exception {
		Screens.goOffline();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		// EXIF 6 maps to 90 degrees, and 8 maps to 270 below.
		Intent crop = takePhoto(main, "6");
		assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
		assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp12.jpg")),
				crop.getParcelableExtra("BitmapImage"));
		assertEquals(90, MainActivity.photoRotation);

		crop = pickPhoto(main, "8");
		assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
		assertEquals(270, MainActivity.photoRotation);

		// A document provider gives no file path: the rotation is read from the picked stream.
		photoWithOrientation(new File(Environment.getExternalStorageDirectory(), "doc.jpg"), "3");
		Robolectric.setupContentProvider(Documents.class, "documents");
		crop = pick(main, Uri.parse("content://documents/doc.jpg"));
		assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
		assertEquals(180, MainActivity.photoRotation);
	}

	/** A document provider, as cloud apps have: it names its files and opens them, with no path. */
	public static final class Documents extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME });
			cursor.addRow(new Object[] { uri.getLastPathSegment() });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opened read-only, which is enough for the app to read the photo and its EXIF.
			return ParcelFileDescriptor.open(new File(Environment.getExternalStorageDirectory(), uri.getLastPathSegment()),
					ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void unmappedExifCodesKeepTheCameraRotationButResetThePickers() throws Exception {
		Screens.goOffline();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		takePhoto(main, "3");
		assertEquals(180, MainActivity.photoRotation);
		// EXIF 2 is not among the mapped codes, so the camera path keeps the 180 set by the
		// previous photo.
		takePhoto(main, "2");
		assertEquals(180, MainActivity.photoRotation);
		pickPhoto(main, null);
		// A picked photo with no orientation tag resets the rotation to 0.
		assertEquals(0, MainActivity.photoRotation);
	}
}
