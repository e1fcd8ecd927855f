/*
 * Stand-in for the Umeng update service, not the service: each call is logged, and with no
 * server here no update is ever found.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	private static final String TAG = "UmengUpdateAgent";

	public static void update(Context context) {
		Log.i(TAG, "update");
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		Log.i(TAG, "setUpdateOnlyWifi " + onlyWifi);
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
		Log.i(TAG, "setUpdateAutoPopup " + autoPopup);
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		Log.i(TAG, "setUpdateListener " + (listener != null));
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		Log.i(TAG, "showUpdateDialog");
	}
}
