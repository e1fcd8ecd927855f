/*
 * Stand-in for the AdsMogo ad service's banner view, not the service: a view that keeps its key
 * and listener and serves no ad by itself.
 */
package com.adsmogo.adview;

import android.app.Activity;
import android.widget.FrameLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends FrameLayout {
	private final String mKey;
	private AdsMogoListener mListener;
	private boolean mEnabled = true;

	public AdsMogoLayout(Activity activity, String key) {
		super(activity);
		mKey = key;
	}

	public void setAdsMogoListener(AdsMogoListener listener) {
		mListener = listener;
	}

	public AdsMogoListener getAdsMogoListener() {
		return mListener;
	}

	/** Turns the ads of this view off or on again. */
	public void setADEnable(boolean enable) {
		mEnabled = enable;
	}

	public boolean isADEnable() {
		return mEnabled;
	}
}
