// Stand-in for the ad service's ad sizes (the ad service is not rebuilt here): the banner size only.
package com.google.android.gms.ads;

public final class AdSize {

	/** The standard banner, 320x50 dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
