/*
 * Stand-in for the Weibo SDK's logout API: it posts the revocation of the token through
 * AbsOpenAPI.
 */
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI extends AbsOpenAPI {
	private static final String REVOKE_URL = API_BASE + "/oauth2/revokeoauth2";

	public LogoutAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	public void logout(RequestListener listener) {
		WeiboParameters params = new WeiboParameters();
		params.add("access_token", mAccessToken.getToken());
		request(REVOKE_URL, params, "POST", listener);
	}
}
