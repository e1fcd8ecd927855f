/*
 * Stand-in for the Umeng analytics service, not the service: each call logs its event, with its
 * label, count or map, under the tag "MobclickAgent". The online parameters come from
 * updateOnlineConfig, which has no server to fetch them from here, so there are none.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method here only logs, so the paired calls measure nothing: the service pairs onEventBegin
 * with onEventEnd, and onResume with onPause, to time events and sessions. sOnlineParams is never
 * filled, so getConfigParams returns an empty string for any key.
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static final Map<String, String> sOnlineParams = new HashMap<String, String>();

	private static void log(String text) {
		Log.i(TAG, text);
	}

	public static void setDebugMode(boolean debug) {
		log("setDebugMode " + debug);
	}

	public static void setSessionContinueMillis(long millis) {
		log("setSessionContinueMillis " + millis);
	}

	public static void onError(Context context) {
		log("onError");
	}

	public static void onError(Context context, String error) {
		log("onError " + error);
	}

	public static void onEvent(Context context, String eventId) {
		log("onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, int count) {
		log("onEvent " + eventId + " count=" + count);
	}

	public static void onEvent(Context context, String eventId, String label) {
		log("onEvent " + eventId + " label=" + label);
	}

	public static void onEvent(Context context, String eventId, String label, int count) {
		log("onEvent " + eventId + " label=" + label + " count=" + count);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		log("onEvent " + eventId + " map=" + map);
	}

	public static void onEventBegin(Context context, String eventId) {
		log("onEventBegin " + eventId);
	}

	public static void onEventBegin(Context context, String eventId, String label) {
		log("onEventBegin " + eventId + " label=" + label);
	}

	public static void onEventEnd(Context context, String eventId) {
		log("onEventEnd " + eventId);
	}

	public static void onEventEnd(Context context, String eventId, String label) {
		log("onEventEnd " + eventId + " label=" + label);
	}

	public static void onEventDuration(Context context, String eventId, String label, long duration) {
		log("onEventDuration " + eventId + " label=" + label + " duration=" + duration);
	}

	public static void onKillProcess(Context context) {
		log("onKillProcess");
	}

	public static void updateOnlineConfig(Context context) {
		log("updateOnlineConfig");
	}

	public static String getConfigParams(Context context, String key) {
		String value = sOnlineParams.get(key);
		log("getConfigParams " + key + "=" + value);
		return value == null ? "" : value;
	}

	public static void onResume(Context context) {
		log("onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		log("onPause " + context.getClass().getSimpleName());
	}
}
