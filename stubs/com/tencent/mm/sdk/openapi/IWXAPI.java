/*
 * Stand-in for the WeChat SDK's API to the WeChat client.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	/** The installed client's API level, 0 without it. */
	int getWXAppSupportAPI();

	boolean sendReq(SendMessageToWX.Req req);
}
