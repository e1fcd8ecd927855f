/*
 * Stand-in for the Weibo SDK's text content.
 */
package com.sina.weibo.sdk.api;

import android.content.Intent;

public class TextObject extends BaseMediaObject {
	public String text;

	@Override
	public void writeTo(Intent intent) {
		intent.putExtra("text", text);
	}
}
