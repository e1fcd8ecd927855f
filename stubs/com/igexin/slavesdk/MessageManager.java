/*
 * Stand-in for the Getui push service, not the service: its start is logged.
 */
package com.igexin.slavesdk;

import android.content.Context;
import android.util.Log;

public class MessageManager {
	private static final MessageManager sInstance = new MessageManager();

	public static MessageManager getInstance() {
		return sInstance;
	}

	public void initialize(Context context) {
		Log.i("MessageManager", "initialize " + context.getPackageName());
	}
}
