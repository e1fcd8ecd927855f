/*
 * Saves, loads and wipes one Weibo OAuth token in a private preferences file so a login survives
 * restarts; readAccessToken builds a new token object from whatever the file holds on each call.
 */
package com.drarelin.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo token (token, uid, expiry) in the app's SharedPreferences.
 */
public class AccessTokenKeeper {
	private static final String PREFERENCES_NAME = "weibo_token";

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putString("token", token.getToken());
		editor.putString("uid", token.getUid());
		editor.putLong("expires", token.getExpiresTime());
		// commit writes the file before returning, so a following readAccessToken sees these
		// values.
		editor.commit();
	}

	// 没有保存过时得到一个无效的空token
	public static Oauth2AccessToken readAccessToken(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setToken(settings.getString("token", ""));
		token.setUid(settings.getString("uid", ""));
		token.setExpiresTime(settings.getLong("expires", 0));
		return token;
	}

	public static void clear(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		// Removes every key in the file, so the next read falls back to its defaults.
		editor.clear();
		editor.commit();
	}
}
