/*
 * Stand-in for the Weibo SDK's reply from the client: 0 for success, else an error code.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
}
