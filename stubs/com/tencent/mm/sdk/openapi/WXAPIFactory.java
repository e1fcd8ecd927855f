/*
 * Stand-in for the WeChat SDK, not the WeChat client: it finds the client through the
 * PackageManager and hands it the requests.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * The checkSignature argument is ignored here, whereas the SDK uses it to check the installed
 * client's signature; registerApp only stores the id and, like sendReq, always returns true.
 */
public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	public static final String ACTION_SEND_REQ = "com.tencent.mm.action.SEND_REQ";

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String mAppId = appId;

			@Override
			public boolean registerApp(String id) {
				mAppId = id;
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return getWXAppSupportAPI() > 0;
			}

			@Override
			public int getWXAppSupportAPI() {
				try {
					return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0).versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					return 0;
				}
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				WXMediaMessage msg = req.message;
				int thumbSize = msg.thumbData == null ? 0 : msg.thumbData.length;
				Log.i("WXAPI", "sendReq transaction=" + req.transaction + " scene=" + req.scene + " thumb=" + thumbSize);
				Bundle extras = new Bundle();
				extras.putString("appId", mAppId);
				extras.putString("transaction", req.transaction);
				extras.putInt("scene", req.scene);
				extras.putString("title", msg.title);
				extras.putString("description", msg.description);
				extras.putByteArray("thumbData", msg.thumbData);
				msg.mediaObject.serialize(extras);
				Intent intent = new Intent(ACTION_SEND_REQ);
				intent.setPackage(WECHAT_PACKAGE);
				intent.putExtras(extras);
				context.startActivity(intent);
				return true;
			}
		};
	}
}
