/*
 * Requests the signed-in user's bilateral friendship list through the Weibo SDK's AbsOpenAPI.
 * getFriendList sends the app key, the stored token and user id, and fixed paging values (page 1,
 * 50 entries, sort 0) as a GET; the response goes to the caller's RequestListener.
 */
package com.drarelin.base;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.AbsOpenAPI;

public class FriendInfoApi extends AbsOpenAPI
{
	private static final String TAG = FriendInfoApi.class.getName();

	private final String FRIEND_INFO_URL = "https://api.weibo.com/2/friendships/friends/bilateral.json";

	public FriendInfoApi(Oauth2AccessToken oauth2AccessToken)
	{
		super(oauth2AccessToken);
	}
	
	public void getFriendList(RequestListener listener)
	{
		WeiboParameters params = new WeiboParameters();
		
		String appkey = XXAndroidDevice.getWeiBoKey();
		
		params.add("source", appkey);
		params.add("access_token", mAccessToken.getToken());
		params.add("uid", mAccessToken.getUid());
		params.add("count", 50);
		params.add("page", 1);
		params.add("sort", 0);
		request(FRIEND_INFO_URL, params, "GET", listener);
	}
}
