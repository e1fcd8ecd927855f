/*
 * Stand-in for the WeChat SDK's web page link.
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;

	@Override
	public void serialize(Bundle extras) {
		extras.putString("webpageUrl", webpageUrl);
	}
}
