/*
 * Stand-in for the Zhuamob ad service's banner view, not the service: a view that keeps its
 * listener and serves no ad by itself.
 */
package com.zhuamob.android;

import android.content.Context;
import android.widget.FrameLayout;

public class ZhuamobLayout extends FrameLayout {
	private ZhuamobListener mListener;

	public ZhuamobLayout(Context context) {
		super(context);
	}

	public void setZhuamobListener(ZhuamobListener listener) {
		mListener = listener;
	}

	public ZhuamobListener getZhuamobListener() {
		return mListener;
	}
}
