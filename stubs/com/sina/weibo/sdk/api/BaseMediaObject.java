/*
 * Stand-in for the Weibo SDK's shared content: what a message carries to the Weibo client.
 */
package com.sina.weibo.sdk.api;

import android.content.Intent;

public abstract class BaseMediaObject {
	/** Puts this content into the intent that goes to the client. */
	public abstract void writeTo(Intent intent);
}
