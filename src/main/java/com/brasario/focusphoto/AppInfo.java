/*
 * Mutable holder for one app's display name, link and icon bitmap. LoadAppsTask reads the name for
 * labels, the image for icons and the URL for click intents.
 */
package com.brasario.focusphoto;

import android.graphics.Bitmap;

/*
 * Holds the name, URL and image of an app.
 */

public final class AppInfo {

	private String appName;
	private String appUrl;
	/**
	 * Stays null until setImage is called, and getImage returns that null.
	 */
	private Bitmap image;

	public final String getAppName() {
		return appName;
	}

	public final String getAppUrl() {
		return appUrl;
	}

	public final Bitmap getImage() {
		return image;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public final void setImage(Bitmap image) {
		this.image = image;
	}

}
