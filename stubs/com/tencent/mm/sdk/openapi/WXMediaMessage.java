/*
 * Stand-in for the WeChat SDK's message: a title, a description, a thumbnail and one media
 * object.
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class WXMediaMessage {
	public interface IMediaObject {
		/** Puts this object's fields into the extras that go to the client. */
		void serialize(Bundle extras);
	}

	public IMediaObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;
}
