/*
 * Stand-in for the Weibo SDK's picture content.
 */
package com.sina.weibo.sdk.api;

import android.content.Intent;
import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
	private Bitmap mImage;

	public void setImageObject(Bitmap image) {
		mImage = image;
	}

	@Override
	public void writeTo(Intent intent) {
		intent.putExtra("image", mImage);
	}
}
