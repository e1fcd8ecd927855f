/*
 * Stand-in for the Weibo SDK's handlers of the client's replies.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
	interface Response {
		void onResponse(BaseResponse baseResp);
	}
}
