/*
 * Stand-in for the AdMob ad service's view, not the service: it keeps its size, unit id and
 * listener, tells the listener when an ad is requested, and serves no ad by itself.
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private final AdSize mSize;
	private final String mUnitId;
	private AdListener mListener;

	public AdView(Activity activity, AdSize size, String unitId) {
		super(activity);
		mSize = size;
		mUnitId = unitId;
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public AdListener getAdListener() {
		return mListener;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd unit=" + mUnitId + " size=" + mSize.getWidth() + "x" + mSize.getHeight());
		if (mListener != null) {
			mListener.onRequestAd(this);
		}
	}

	/** Ends this view: it makes no more requests or callbacks. */
	public void destroy() {
		mListener = null;
	}
}
