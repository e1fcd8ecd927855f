/*
 * Stand-in for the Weibo SDK's sharing, not the Weibo client: it finds the client through the
 * PackageManager, hands it the message and reads the error code of its reply.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Finds the client only through the PackageManager. API support here just repeats that install
 * check, and a reply's code is read from one int extra, defaulting to 0.
 */
public class WeiboShareSDK {
	public static final String WEIBO_PACKAGE = "com.sina.weibo";
	public static final String ACTION_SHARE = "com.sina.weibo.action.SHARE";
	public static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";

	public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean isWeiboAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean isWeiboAppSupportAPI() {
				return isWeiboAppInstalled();
			}

			@Override
			public boolean registerApp() {
				Log.i("WeiboShareSDK", "registerApp appKey=" + appKey);
				return true;
			}

			@Override
			public boolean sendRequest(SendMessageToWeiboRequest request) {
				Intent intent = new Intent(ACTION_SHARE);
				intent.setPackage(WEIBO_PACKAGE);
				intent.putExtra("appKey", appKey);
				intent.putExtra("transaction", request.transaction);
				request.message.mediaObject.writeTo(intent);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
				if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
					return false;
				}
				BaseResponse response = new BaseResponse();
				response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
				handler.onResponse(response);
				return true;
			}
		};
	}
}
