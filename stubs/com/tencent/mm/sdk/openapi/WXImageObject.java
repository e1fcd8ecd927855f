/*
 * Stand-in for the WeChat SDK's picture: it keeps the picture's bytes, since the caller may
 * recycle the bitmap.
 */
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.mm.sdk.platformtools.Util;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	public byte[] imageData;

	public WXImageObject(Bitmap bmp) {
		imageData = Util.bmpToByteArray(bmp, false);
	}

	@Override
	public void serialize(Bundle extras) {
		extras.putByteArray("imageData", imageData);
	}
}
