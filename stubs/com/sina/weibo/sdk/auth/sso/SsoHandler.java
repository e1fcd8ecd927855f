/*
 * Stand-in for the Weibo SDK's single sign-on, not the Weibo client: it asks the client for an
 * authorization and hands its answer to the listener.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
	public static final String WEIBO_PACKAGE = "com.sina.weibo";
	public static final String ACTION_AUTHORIZE = "com.sina.weibo.action.AUTHORIZE";
	/** Kept apart from the app's own request codes (220 to 222). */
	public static final int REQUEST_CODE = 5650;

	private final Activity mActivity;
	private final WeiboAuth mAuth;
	private WeiboAuthListener mListener;

	public SsoHandler(Activity activity, WeiboAuth auth) {
		mActivity = activity;
		mAuth = auth;
	}

	public void authorize(WeiboAuthListener listener) {
		mListener = listener;
		Intent intent = new Intent(ACTION_AUTHORIZE);
		intent.setPackage(WEIBO_PACKAGE);
		intent.putExtra("appKey", mAuth.getAppKey());
		intent.putExtra("redirectUri", mAuth.getRedirectUrl());
		intent.putExtra("scope", mAuth.getScope());
		mActivity.startActivityForResult(intent, REQUEST_CODE);
	}

	/** Takes the client's answer: its extras on RESULT_OK, a cancel otherwise. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE || mListener == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
			mListener.onComplete(data.getExtras());
		} else {
			mListener.onCancel();
		}
	}
}
