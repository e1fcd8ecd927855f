/*
 * Fetches the signed-in user's profile through the Weibo SDK's AbsOpenAPI. getUserInfo sends the
 * app key, the stored access token and the user id as a GET, and the listener passed in receives
 * the response. Log lines before and after the request bracket the call.
 */
package com.drarelin.base;

import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.AbsOpenAPI;

public class WeiBoUserInfoApi extends AbsOpenAPI
{
	private static final String TAG = WeiBoUserInfoApi.class.getName();

	private final String USER_INFO_URL = "https://api.weibo.com/2/users/show.json";

	public WeiBoUserInfoApi(Oauth2AccessToken oauth2AccessToken)
	{
		super(oauth2AccessToken);
	}
	
	public void getUserInfo(RequestListener listener)
	{
		Log.d(TAG, "wei bo getUserInfo, listener = " + listener);
		
		String appkey = XXAndroidDevice.getWeiBoKey();
		
		WeiboParameters params = new WeiboParameters();
		
		params.add("source", appkey);
		params.add("access_token", mAccessToken.getToken());
		params.add("uid", mAccessToken.getUid());
		
		Log.d(TAG, "wei bo getUserInfo, before request");
		
		request(USER_INFO_URL, params, "GET", listener);
		
		Log.d(TAG, "wei bo getUserInfo, after request");
	}
}
