/*
 * Stand-in for the AdMob ad service's ad sizes, in dip.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize IAB_MRECT = new AdSize(300, 250);

	private final int mWidth;
	private final int mHeight;

	public AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
