/*
 * Drives the app's start under Robolectric. It builds the splash screen and advances the main
 * looper's clock. Then it builds whichever screen the splash asked to start, with that intent, and
 * prints what it sees.
 */
package com.brasario.focusphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, as a launcher would; not a test, it asserts
 * nothing. Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		System.out.println("Screen: " + splash.getClass().getSimpleName());
		// Moves the looper's clock two seconds ahead, so work the splash posted with a delay runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		Intent next = shadowOf(splash).getNextStartedActivity();
		// The next screen is found by class name, so this follows whichever activity the splash
		// starts.
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(screen, next).setup().get();
		System.out.println("Screen: " + home.getClass().getSimpleName());
		// Gives background threads real time and then runs what they posted to the main looper.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Home buttons shown: " + (home.findViewById(R.id.camera) != null));
	}
}
