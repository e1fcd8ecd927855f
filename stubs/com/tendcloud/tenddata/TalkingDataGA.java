/*
 * Stand-in for the TalkingData game analytics service, not the service: each call is logged.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.util.Log;

public class TalkingDataGA {
	public static void onResume(Activity activity) {
		Log.i("TalkingDataGA", "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i("TalkingDataGA", "onPause");
	}
}
