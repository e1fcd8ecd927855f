/*
 * Stand-in for the Weibo SDK's invitation API: it posts one invitation through AbsOpenAPI.
 */
package com.sina.weibo.sdk.openapi;

import org.json.JSONObject;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Posts one invitation as form fields: token, target uid and JSON data.
 */
public class InviteAPI extends AbsOpenAPI {
	private static final String INVITE_URL = API_BASE + "/2/messages/invite.json";

	public InviteAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	public void sendInvite(String uid, JSONObject data, RequestListener listener) {
		WeiboParameters params = new WeiboParameters();
		params.add("access_token", mAccessToken.getToken());
		params.add("uid", uid);
		params.add("data", data.toString());
		request(INVITE_URL, params, "POST", listener);
	}
}
