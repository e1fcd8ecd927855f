/*
 * Stand-in for the WeChat SDK's helpers.
 */
package com.tencent.mm.sdk.platformtools;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;

public class Util {
	/** The bitmap as PNG bytes; the bitmap is recycled when asked. */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}
