/*
 * Runs the app's home screen: it sizes the photo and promo buttons from the display width, gives
 * each a pressed-state background and a click listener, and, when a connection is found, loads a
 * banner ad, the promo app list and an interstitial ad. Image results for request codes 1 and 2
 * are turned into a rotation in degrees, kept in the static photoRotation, and CropActivity is
 * then started with the Uri held in SharedImageHolder.imageUri. onCreate calls setContentView and
 * initViews only when offline; when online it shows a progress dialog and schedules timerTask
 * every 500 ms, so the view fields stay null until initViews runs. Back shows an exit dialog of
 * four promo apps from the static appList when online, and finishes at once when offline.
 */
package com.brasario.focusphoto;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.StateListDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	/**
	 * Null until initViews assigns them; exit() looks up its own dialog views in locals and does
	 * not use these.
	 */
	ImageView cameraButton, viewFilesButton, galleryButton, appIcon1, appIcon2, appIcon3, appIcon4, rateButton, moreButton;
	/**
	 * Filled only in initViews; exit() derives every dialog size from them, so before initViews
	 * runs they are 0 and each computed size and margin is 0.
	 */
	int screenWidth, screenHeight;
	Animation pressAnimation;
	private AdView bannerAdView;
	InterstitialAd interstitialAd;
	File photoFile;
	/**
	 * Reset to 0 by startTimer each time the timer is started; public, so code outside this class
	 * can read and change it.
	 */
	public int timerCount;
	/**
	 * Boxed Boolean, unboxed in each if; set in onCreate and set again in initViews, so it
	 * reflects the later check.
	 */
	Boolean isOnline = false;
	/**
	 * Created when the activity is constructed on the main thread, so posts through it run on the
	 * main looper.
	 */
	final Handler uiHandler = new Handler();
	TextView text1, text2, text3, text4;
	ProgressDialog progressDialog;
	TimerTask timerTask;
	int timerTicks = 0;

	/**
	 * Static, so it outlives this instance and holds the last rotation worked out, as 0, 90, 180
	 * or 270 degrees.
	 */
	static int photoRotation;

	Timer timer;

	/**************** DEFINE YOUR ADIDS HERE **********************************/

	// banner ad unit id
	public static String bannerAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	// admob's interstitial ad
	private String interstitialAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	// promo app feeds: the home screen's icons (recordList) and the exit dialog's (appList)
	public static String recordListFeedUrl = "http://feeds.invalid/apps.xml";
	public static String appListFeedUrl = "http://feeds.invalid/exitapps.xml";

	// the store's list of the maker's apps, opened by the more apps button
	public static String moreAppsUrl = "market://search?q=pub:XXXXXXXX";

	/********************************************************************************/
	public static List<AppInfo> itemList, appList, recordList;

	/**
	 * One Tracker per TrackerType, created on first request and then reused.
	 */
	HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();
	/**
	 * Synchronized so two threads asking for the same key cannot both create a tracker; every key
	 * is built from the same R.xml.app_tracker configuration.
	 */
	private synchronized Tracker getTracker(TrackerType trackerId) {
	    if (!trackers.containsKey(trackerId)) {
	      trackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker));
	    }
	    return trackers.get(trackerId);
	  }

	private ConnectionDetector connectionDetector;

	/**
	 * Needs interstitialAd to be non-null, and it is only created in onCreate's online branch.
	 */
	final void loadInterstitialAd() {

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	// timer task
	public void initializeTimerTask() {
		// A fresh task is built on each call, because a java.util.TimerTask can be scheduled only
		// once and Timer throws IllegalStateException on reuse.
		timerTask = new RefreshTimerTask(this);
	}

	public void initViews() {

		// Replaces the static list each time initViews runs, so any holder of the old reference
		// keeps a separate list.
		itemList = new ArrayList();

		cameraButton = (ImageView) findViewById(R.id.camera);
		galleryButton = (ImageView) findViewById(R.id.gallery);
		viewFilesButton = (ImageView) findViewById(R.id.viewfiles);

		// setup proper views of screen
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Pixel size of the current display; every button size below is a fraction of the width.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;

		connectionDetector = new ConnectionDetector(getApplicationContext());
		// Checked again here, so the visibility of rate and more and the loading of ads follow the
		// state at the moment the views are built.
		isOnline = connectionDetector.isConnectingToInternet();

		ViewGroup.LayoutParams cameraLayoutParams = cameraButton.getLayoutParams();
		// Width and height both come from screenWidth, so the button stays square in either
		// orientation; a 1080-pixel-wide screen gives 270 by 270.
		cameraLayoutParams.width = screenWidth / 4;
		cameraLayoutParams.height = screenWidth / 4;

		ViewGroup.LayoutParams galleryLayoutParams = galleryButton.getLayoutParams();
		galleryLayoutParams.width = screenWidth / 4;
		galleryLayoutParams.height = screenWidth / 4;

		ViewGroup.LayoutParams viewFilesLayoutParams = viewFilesButton.getLayoutParams();
		viewFilesLayoutParams.width = screenWidth / 4;
		viewFilesLayoutParams.height = screenWidth / 4;

		// StateListDrawable uses the first state set that matches, and the empty set matches
		// anything, so the default image must be added last or the pressed image would never show.
		StateListDrawable cameraSelector = new StateListDrawable();
		cameraSelector.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.camerapress));
		cameraSelector.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.camerapress));
		cameraSelector.addState(new int[] {}, getResources().getDrawable(R.drawable.camera));
		cameraButton.setBackgroundDrawable(cameraSelector);

		StateListDrawable gallerySelector = new StateListDrawable();
		gallerySelector.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.gallerypress));
		gallerySelector.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.gallerypress));
		gallerySelector.addState(new int[] {}, getResources().getDrawable(R.drawable.gallery));
		galleryButton.setBackgroundDrawable(gallerySelector);

		StateListDrawable viewFilesSelector = new StateListDrawable();
		viewFilesSelector.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.viewfilespress));
		viewFilesSelector.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.viewfilespress));
		viewFilesSelector.addState(new int[] {}, getResources().getDrawable(R.drawable.viewfiles));
		viewFilesButton.setBackgroundDrawable(viewFilesSelector);

		moreButton = (ImageView) findViewById(R.id.more);

		ViewGroup.LayoutParams moreButtonLayoutParams = moreButton.getLayoutParams();
		// An eighth of the width: 135 by 135 on a 1080-pixel-wide screen.
		moreButtonLayoutParams.width = screenWidth / 8;
		moreButtonLayoutParams.height = screenWidth / 8;

		rateButton = (ImageView) findViewById(R.id.rate);

		ViewGroup.LayoutParams rateButtonLayoutParams = rateButton.getLayoutParams();
		rateButtonLayoutParams.width = screenWidth / 8;
		rateButtonLayoutParams.height = screenWidth / 8;

		StateListDrawable moreSelector = new StateListDrawable();
		moreSelector.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.moreappspress));
		moreSelector.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.moreappspress));
		moreSelector.addState(new int[] {}, getResources().getDrawable(R.drawable.moreapps));
		moreButton.setBackgroundDrawable(moreSelector);

		StateListDrawable rateSelector = new StateListDrawable();
		rateSelector.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(R.drawable.rateuspress));
		rateSelector.addState(new int[] { android.R.attr.state_focused }, getResources().getDrawable(R.drawable.rateuspress));
		rateSelector.addState(new int[] {}, getResources().getDrawable(R.drawable.rateus));
		rateButton.setBackgroundDrawable(rateSelector);

		// Each listener is given the activity, so it can reach its fields and methods.
		cameraButton.setOnClickListener(new CaptureImageListener(this));
		galleryButton.setOnClickListener(new PickImageListener(this));
		viewFilesButton.setOnClickListener(new OpenGalleryListener(this));
		moreButton.setOnClickListener(new MoreAppsClickListener(this));
		rateButton.setOnClickListener(new RateClickListener(this));

		appIcon1 = (ImageView) findViewById(R.id.shapp1);
		ViewGroup.LayoutParams layoutParams = appIcon1.getLayoutParams();
		layoutParams.width = screenWidth / 4;
		layoutParams.height = screenWidth / 4;

		appIcon2 = (ImageView) findViewById(R.id.shapp2);
		ViewGroup.LayoutParams layoutParams1 = appIcon2.getLayoutParams();
		layoutParams1.width = screenWidth / 4;
		layoutParams1.height = screenWidth / 4;

		appIcon3 = (ImageView) findViewById(R.id.shapp3);
		ViewGroup.LayoutParams layoutParams2 = appIcon3.getLayoutParams();
		layoutParams2.width = screenWidth / 4;
		layoutParams2.height = screenWidth / 4;

		appIcon4 = (ImageView) findViewById(R.id.shapp4);
		ViewGroup.LayoutParams layoutParams3 = appIcon4.getLayoutParams();
		layoutParams3.width = screenWidth / 4;
		layoutParams3.height = screenWidth / 4;

		// Scales from full size to 90% about the view's centre; with reverse mode and infinite
		// repeat, each 300 ms pass shrinks or grows, so one pulse takes 600 ms.
		pressAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pressAnimation.setDuration(300);
		pressAnimation.setInterpolator(new LinearInterpolator());
		pressAnimation.setRepeatCount(Animation.INFINITE);
		pressAnimation.setRepeatMode(Animation.REVERSE);

		text1 = (TextView) findViewById(R.id.txt1);
		text2 = (TextView) findViewById(R.id.txt2);
		text3 = (TextView) findViewById(R.id.txt3);
		text4 = (TextView) findViewById(R.id.txt4);

		// Rate, more apps, the app list load and the banner are all skipped when no connection is
		// found.
		if (isOnline) {
			rateButton.setVisibility(View.VISIBLE);
			moreButton.setVisibility(View.VISIBLE);

			new LoadAppsTask(this).execute("");

			// show banner ads
			try {
				// A new AdView is created and added to the banner frame on each call; any failure
				// inside this try leaves the screen without a banner and is not reported.
				bannerAdView = new AdView(this);
				bannerAdView.setAdSize(AdSize.BANNER);
				bannerAdView.setAdUnitId(bannerAdUnitId);

				FrameLayout bannerLayout = (FrameLayout) findViewById(R.id.banner);
				bannerLayout.addView(bannerAdView);

				// Initiate a generic request to load it with an ad
				AdRequest adRequest = new AdRequest.Builder().build();
				bannerAdView.loadAd(adRequest);
			} catch (Exception e) {

			}
		}
	}

	// get the image, when it is finished getting picked
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Called before the request is handled, so the base class sees every result.
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			// Code 1 reads the file temp12.jpg at the root of external storage by path; code 2
			// reads the Uri returned in the intent.
			if (requestCode == 1) {
				File imageFile = new File(Environment.getExternalStorageDirectory().toString());
				File[] files = imageFile.listFiles();

				// find the camera image; falls back to the storage directory itself
				for (File file : files) {
					if (file.getName().equals("temp12.jpg")) {
						imageFile = file;
						break;
					}
				}

				try {
					ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());

					// read the picture's rotation from Android Exif library
					int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					// Flipped or transposed orientations reach default and leave photoRotation at
					// whatever the last image set, unlike the code 2 branch, which resets it to 0.
					switch (orientation) {
					case ExifInterface.ORIENTATION_NORMAL:
						photoRotation = 0;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						photoRotation = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_90:
						photoRotation = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						photoRotation = 270;
						break;
					default:
						break;
					}
					Intent next = new Intent(MainActivity.this, CropActivity.class);
					// The extra carries whatever SharedImageHolder.imageUri holds at this point; this
					// branch reads the camera file by path and does not assign the URI.
					next.putExtra("BitmapImage", SharedImageHolder.imageUri);
					// Inside the try, so if reading EXIF throws, the crop screen is not started
					// for this result.
					startActivity(next);

				} catch (Exception e) {

					e.printStackTrace();

				}

			}
			else if (requestCode == 2) {
				// Obtain the image
				Uri selectedImage = intent.getData();
				// Stored before the query, so the extra added below carries this image even when
				// reading EXIF fails.
				SharedImageHolder.imageUri = selectedImage;
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				// Asks only for the DATA column, which gives a file path when the provider has
				// one.
				Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				// A document provider may have no DATA column: its EXIF is then read from the stream.
				String filePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
				cursor.close();

				try {
					ExifInterface exif;
					if (filePath != null) {
						exif = new ExifInterface(filePath);
					} else {
						InputStream stream = getContentResolver().openInputStream(selectedImage);
						exif = new ExifInterface(stream);
						stream.close();
					}
					String rotation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

					// A missing tag counts as normal; a value such as "6" parses to
					// ORIENTATION_ROTATE_90 and gives 90, "3" gives 180 and "8" gives 270.
					int rotationAmount = ExifInterface.ORIENTATION_NORMAL;

					if (rotation != null)
						rotationAmount = Integer.parseInt(rotation);

					// Reset only after EXIF was read, so any value not matched below gives 0; if
					// the ExifInterface constructor throws, photoRotation keeps its earlier value.
					photoRotation = 0;

					if (rotationAmount == ExifInterface.ORIENTATION_ROTATE_90)
						photoRotation = 90;
					if (rotationAmount == ExifInterface.ORIENTATION_ROTATE_180)
						photoRotation = 180;
					if (rotationAmount == ExifInterface.ORIENTATION_ROTATE_270)
						photoRotation = 270;
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Outside the try, so the crop screen starts whether or not the orientation could
				// be read.
				Intent next = new Intent(MainActivity.this, CropActivity.class);
				next.putExtra("BitmapImage", SharedImageHolder.imageUri);
				startActivity(next);

			}

		}

	}

	/**
	 * Online, the dialog's own buttons decide whether to leave; offline, the activity finishes
	 * without asking.
	 */
	@Override
	public void onBackPressed() {

		// show the exit dialog
		if (isOnline)
			exit();
		else {
			finish();
		}

	}

	/**
	 * Kept in a field so it outlives exit() and can be reached through the activity; each call to
	 * exit() replaces it.
	 */
	Dialog exitDialog;

	public void exit() {
		try {
			exitDialog = new Dialog(this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.setContentView(R.layout.exit_layout);
			// Not cancelable, so back and touches outside do not close it; only the listeners on
			// the cancel and exit views can.
			exitDialog.setCancelable(false);
			exitDialog.show();

			RelativeLayout layout = (RelativeLayout) exitDialog.findViewById(R.id.rootLayout);
			LinearLayout layout1 = (LinearLayout) exitDialog.findViewById(R.id.appsbg);
			ImageView cancel = (ImageView) exitDialog.findViewById(R.id.cancel);
			ImageView exit = (ImageView) exitDialog.findViewById(R.id.exit);
			ImageView appIcon1 = (ImageView) exitDialog.findViewById(R.id.app1);
			ImageView appIcon2 = (ImageView) exitDialog.findViewById(R.id.app2);
			ImageView appIcon3 = (ImageView) exitDialog.findViewById(R.id.app3);
			ImageView appIcon4 = (ImageView) exitDialog.findViewById(R.id.app4);
			TextView txt1 = (TextView) exitDialog.findViewById(R.id.app1name);
			TextView txt2 = (TextView) exitDialog.findViewById(R.id.app2name);
			TextView txt3 = (TextView) exitDialog.findViewById(R.id.app3name);
			TextView txt4 = (TextView) exitDialog.findViewById(R.id.app4name);

			// Names are set only when at least four apps are loaded; otherwise the labels keep the
			// text from the layout.
			if (appList != null && appList.size() >= 4) {

				txt1.setText(appList.get(0).getAppName());
				txt2.setText(appList.get(1).getAppName());
				txt3.setText(appList.get(2).getAppName());
				txt4.setText(appList.get(3).getAppName());

			}

			// Sizes are scaled from a 480 by 800 reference, multiplying before dividing to keep
			// integer precision; on a 1080 by 1920 screen the root is 1012 by 1800.
			FrameLayout.LayoutParams backLp = new FrameLayout.LayoutParams(screenWidth * 450 / 480,
					screenHeight * 750 / 800);
			layout.setLayoutParams(backLp);

			RelativeLayout.LayoutParams button = new RelativeLayout.LayoutParams(screenWidth * 300 / 480, screenHeight * 115 / 800);
			// On 1080 by 1920 the exit button is 675 by 276, placed 135 from the left and 1080
			// from the top.
			button.setMargins(screenWidth * 60 / 480, screenHeight * 450 / 800, 0, 0);
			exit.setLayoutParams(button);

			RelativeLayout.LayoutParams button1 = new RelativeLayout.LayoutParams(screenWidth * 300 / 480, screenHeight * 125 / 800);
			button1.setMargins(screenWidth * 60 / 480, screenHeight * 550 / 800, 0, 0);
			cancel.setLayoutParams(button1);

			// The height is truncated toward zero: 1080 / 1.1 is 981.8, which gives 981.
			RelativeLayout.LayoutParams appBg = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth / 1.1));
			appBg.setMargins(screenWidth / 50, 0, screenWidth / 50, 0);
			layout1.setLayoutParams(appBg);

			if (isOnline) {
				// Icons form a two by two grid with columns at w/20 and w/20 + w/2 and rows at w/9
				// and w/9 + h/5; on 1080 by 1920 that is left 54 or 594, top 120 or 504, each 360
				// by 384.
				RelativeLayout.LayoutParams app1Lp = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
				app1Lp.setMargins(screenWidth / 20, screenWidth / 9, 0, 0);
				appIcon1.setLayoutParams(app1Lp);

				RelativeLayout.LayoutParams app2Lp = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
				app2Lp.setMargins(screenWidth / 20 + screenWidth / 2, screenWidth / 9, 0, 0);
				appIcon2.setLayoutParams(app2Lp);

				RelativeLayout.LayoutParams app3Lp = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
				app3Lp.setMargins(screenWidth / 20, screenWidth / 9 + screenHeight / 5, 0, 0);
				appIcon3.setLayoutParams(app3Lp);

				RelativeLayout.LayoutParams app4Lp = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
				app4Lp.setMargins(screenWidth / 20 + screenWidth / 2, screenWidth / 9 + screenHeight / 5, 0, 0);
				appIcon4.setLayoutParams(app4Lp);

			}

			// The name labels' top margin is a fixed 15 pixels for the first row, not scaled,
			// while the second row sits at h/2.1, which is 914 on a 1920-pixel-high screen.
			RelativeLayout.LayoutParams name1Lp = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
			name1Lp.setMargins(screenWidth / 25, 15, 0, 0);
			txt1.setLayoutParams(name1Lp);

			RelativeLayout.LayoutParams name2Lp = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
			name2Lp.setMargins(screenWidth / 25 + screenWidth / 2, 15, 0, 0);
			txt2.setLayoutParams(name2Lp);

			RelativeLayout.LayoutParams name3Lp = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
			name3Lp.setMargins(screenWidth / 25, (int) (screenHeight / 2.1), 0, 0);
			txt3.setLayoutParams(name3Lp);

			RelativeLayout.LayoutParams name4Lp = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
			name4Lp.setMargins(screenWidth / 25 + screenWidth / 2, (int) (screenHeight / 2.1), 0, 0);
			txt4.setLayoutParams(name4Lp);

			// All four icons share the single pressAnimation object built in initViews, so they
			// pulse in step.
			if (appList != null && appList.size() >= 4) {

				appIcon1.setImageBitmap(appList.get(0).getImage());
				appIcon2.setImageBitmap(appList.get(1).getImage());
				appIcon3.setImageBitmap(appList.get(2).getImage());
				appIcon4.setImageBitmap(appList.get(3).getImage());
				appIcon1.startAnimation(pressAnimation);
				appIcon2.startAnimation(pressAnimation);
				appIcon3.startAnimation(pressAnimation);
				appIcon4.startAnimation(pressAnimation);
			}

			if (isOnline && appList != null && appList.size() >= 4) {

				// The icons get listeners only when online with at least four apps; otherwise no
				// listener is set on them here.
				appIcon1.setOnClickListener(new OpenPromoApp0Listener(this));
				appIcon2.setOnClickListener(new OpenPromoApp1Listener(this));
				appIcon3.setOnClickListener(new ExitAppThreeListener(this));
				appIcon4.setOnClickListener(new OpenPromoApp3Listener(this));

			}

			// These two listeners are attached whatever the app list holds.
			cancel.setOnClickListener(new DismissDialogListener(this));
			exit.setOnClickListener(new DismissAndFinishListener(this));
		}
		catch (Exception e) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Connectivity is read once here and decides which setup path runs.
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isOnline = connectionDetector.isConnectingToInternet();

		if (isOnline) {
			// create and load in interstitial ad
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(interstitialAdUnitId);
			loadInterstitialAd();
			// The timer starts, and its progress dialog shows, before the ad listener is attached.
			startTimer();
			interstitialAd.setAdListener(new AdStateListener(this));

		}
		else {
			// if there is no internet
			setContentView(R.layout.activity_main);
			initViews();
		}

		// Creates and caches the app tracker now, so later lookups of this key return the same
		// object.
		getTracker(TrackerType.APP_TRACKER);

	}

	public void startTimer() {

		// The last two arguments make it not indeterminate and not cancelable, so the user cannot
		// close it; code holding progressDialog must dismiss it.
		progressDialog = ProgressDialog.show(MainActivity.this, null, "please wait...", false, false);

		timer = new Timer();
		timerCount = 0;
		initializeTimerTask();
		// No delay and a 500 ms period: the task runs at once and then every half second on the
		// Timer's own thread, not the main thread.
		timer.schedule(timerTask, 0, 500);

	}

}
