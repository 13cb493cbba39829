/*
 * Decodes the photo named by the intent's "BitmapImage" uri and shows it in a CropImgView at the
 * shared rotation. A background CropTask then places the crop frame. applyCrop works in the
 * upright photo's coordinates, the same space the frame is kept in: it redraws the bitmap through
 * the rotation matrix and cuts the frame's rounded rectangle out of that.
 */
package com.brasario.focusphoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the photo in extra "BitmapImage" upright, at MainActivity.photoRotation, under a crop
 * frame; Done hands the framed part to the editor.
 */
public class CropActivity extends Activity {

	final Handler handler = new Handler();
	CropImgView imageView;
	RotatedBitmap photo;
	private boolean saving = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_image);

		imageView = (CropImgView) findViewById(R.id.image);
		// The view reads the host's saving state, so the link must exist before any touch arrives.
		imageView.host = this;
		imageView.setRecycler(new CropRecycler(this));
		findViewById(R.id.done).setOnClickListener(new CropDoneClickListener(this));
		findViewById(R.id.cancel).setOnClickListener(new CropCancelClickListener(this));

		Uri uri = getIntent().getParcelableExtra("BitmapImage");
		Bitmap bitmap;
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			finish();
			return;
		}
		photo = new RotatedBitmap(bitmap, MainActivity.photoRotation);
		// CropTask reads the decoded bitmap from this static field.
		CropTask.bitmap = bitmap;
		imageView.setImageRotateBitmap(photo);

		// Centres the photo, then adds the crop frame.
		new Thread(new CropTask(this)).start();
	}

	/** True once Done was pressed: the frame no longer follows touches. */
	boolean isSaving() {
		return saving;
	}

	/**
	 * Cuts the frame's region out of the upright photo into SharedImageHolder.currentImage, the
	 * editor's input. Without a frame yet, the whole photo is taken.
	 */
	static void applyCrop(CropActivity activity) {
		// Set before the cut and never cleared, so later touches leave the frame alone.
		activity.saving = true;
		Bitmap bitmap = activity.photo.getBitmap();
		Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
				activity.photo.getRotateMatrix(), true);
		Rect region = new Rect(0, 0, upright.getWidth(), upright.getHeight());
		if (!activity.imageView.highlights.isEmpty()) {
			// The frame is in upright image pixels; round turns it into whole pixels, for example
			// 40.4 becomes 40.
			activity.imageView.highlights.get(0).frame.round(region);
		}
		SharedImageHolder.currentImage = Bitmap.createBitmap(upright, region.left, region.top, region.width(), region.height());
	}
}
