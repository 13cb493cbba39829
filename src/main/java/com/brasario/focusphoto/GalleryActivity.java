/*
 * Lists saved photos from the Focus_Photo folder on external storage in a grid and shows a banner
 * ad when online. onCreate fixes a portrait full-screen window, sizes the title bar, title area
 * and back button from the screen size, and records itself in the static instance field. Each
 * onResume adds the ad once if connectivity was found at creation. It then re-lists the folder
 * through ImageFileFilter and reverses the order. Finally it either fills the grid with a new
 * GalleryAdapter and click listener or shows the no-files text instead.
 */
package com.brasario.focusphoto;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class GalleryActivity extends Activity {

	/**
	 * Image files of the folder in reversed listing order, rebuilt on every onResume.
	 */
	File[] photoFiles;
	private File photoDir;
	private ImageView backButton;

	LinearLayout titleBar;
	LinearLayout titleLayout;
	TextView titleText;

	GridView gridView;
	GalleryAdapter galleryAdapter;
	boolean ready = true;
	static boolean active = false;
	/**
	 * Static reference set in onCreate to the latest created gallery screen, cleared when that
	 * screen is destroyed.
	 */
	static GalleryActivity instance;

	TextView noFilesText;

	private ConnectionDetector connectionDetector;
	private Boolean isOnline = false;
	AdView adView;

	int screenWidth;
	int screenHeight;

	@Override
	public void onBackPressed() {

		finish();
		super.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* to check internet is connecting or not */
		connectionDetector = new ConnectionDetector(getApplicationContext());
		// Connectivity is checked once at creation; the first onResume adds the banner when this
		// was true.
		isOnline = connectionDetector.isConnectingToInternet();

		// Window features and flags are set before setContentView, which requestWindowFeature
		// requires.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		screenWidth = display.widthPixels;
		screenHeight = display.heightPixels;

		instance = this;

		setContentView(R.layout.gallery_xml);

		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setScrollingCacheEnabled(true);

		titleBar = (LinearLayout) findViewById(R.id.titlebar);
		// Sizes follow the screen. On a 1080x1920 display the bar is 1080x192, the title area
		// 540x192, and the back button a 108x108 square, since both its sides use the width.
		ViewGroup.LayoutParams params1 = titleBar.getLayoutParams();
		params1.width = screenWidth;
		params1.height = screenHeight / 10;

		titleLayout = (LinearLayout) findViewById(R.id.title);
		ViewGroup.LayoutParams params2 = titleLayout.getLayoutParams();
		params2.height = screenHeight / 10;
		params2.width = screenWidth / 2;

		backButton = (ImageView) findViewById(R.id.backbtn);
		ViewGroup.LayoutParams params3 = backButton.getLayoutParams();
		params3.height = screenWidth / 10;
		params3.width = screenWidth / 10;
		backButton.setLayoutParams(params3);
		backButton.setBackgroundResource(R.drawable.back);

		titleText = (TextView) findViewById(R.id.text);
		titleText.setGravity(Gravity.CENTER);
		noFilesText = (TextView) findViewById(R.id.tvnofi);

		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_text_size));

		titleLayout.setOnClickListener(new TitleClickListener(GalleryActivity.this));
	}

	@Override
	protected void onResume() {
		/* to check connectivity for ad */
		if (isOnline && adView == null) {
			// The null check keeps a later resume from adding a second banner. Any exception while
			// building or loading the ad is swallowed, so the gallery still loads.
			try {

				adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(MainActivity.bannerAdUnitId);
				FrameLayout layout = (FrameLayout) findViewById(R.id.banner);
				layout.addView(adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);

			} catch (Exception exception) {

			}

		}

		/* load the saved images folder, newest first */
		photoDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Focus_Photo");
		// The path is rebuilt from the external storage root on each resume. A missing folder
		// shows a toast plus the no-files text, while an existing folder with no matching files
		// shows only the text.
		if (photoDir.exists()) {
			photoFiles = photoDir.listFiles(new ImageFileFilter(this));
			// A folder that cannot be listed counts as empty.
			if (photoFiles == null)
				photoFiles = new File[0];
			// Copies the listing into a new array back to front, so [a, b, c] becomes [c, b, a].
			File[] tempFiles = photoFiles;

			photoFiles = new File[tempFiles.length];
			int j = 0;
			for (int i = tempFiles.length - 1; i >= 0; i--) {
				photoFiles[j] = tempFiles[i];
				j++;
			}

			if (photoFiles.length > 0) {
				noFilesText.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				// A fresh adapter and listener are attached on every resume that finds files, so
				// the grid reflects the latest listing.
				galleryAdapter = new GalleryAdapter(this, GalleryActivity.this);
				gridView.setAdapter(galleryAdapter);
				gridView.setOnItemClickListener(new GalleryItemClickListener(this));
			} else {
				noFilesText.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
			}
		} else {

			Toast.makeText(getBaseContext(), "There is no images.", Toast.LENGTH_LONG).show();
			noFilesText.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cleared only if it still points to this screen, so destroying an older screen after a
		// newer one was created keeps the newer reference.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

}
