/*
 * Stand-in for the WeChat SDK's music link.
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Both URLs go into the extras unchanged, with no argument check such as the SDK's media objects
 * make before sending.
 */
public class WXMusicObject implements WXMediaMessage.IMediaObject {
	public String musicUrl;
	public String musicLowBandDataUrl;

	@Override
	public void serialize(Bundle extras) {
		extras.putString("musicUrl", musicUrl);
		extras.putString("musicLowBandDataUrl", musicLowBandDataUrl);
	}
}
