/*
 * Full-screen portrait splash that shows its layout and posts SplashNavigateTask to run two
 * seconds later on the main thread. Back presses are ignored while it waits.
 */
package com.brasario.focusphoto;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreen extends Activity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An exception before postDelayed is swallowed, and the splash then stays up with no
		// navigation scheduled.
		try{

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.splash_screen);
		
		new Handler().postDelayed(new SplashNavigateTask(this), 2000);
		}catch(Exception e){}
	}

	@Override
	public void onBackPressed() {
		// Back is ignored on the splash screen.
	}
}
