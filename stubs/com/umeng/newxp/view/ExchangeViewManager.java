/*
 * Stand-in for the Umeng app wall, not the service: opening the wall is logged with its slot.
 */
package com.umeng.newxp.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.umeng.newxp.controller.ExchangeDataService;

public class ExchangeViewManager {
	private final ExchangeDataService mService;

	public ExchangeViewManager(Context context, ExchangeDataService service) {
		mService = service;
	}

	public void addView(int type, View parent, Object... args) {
		Log.i("ExchangeViewManager", "open wall type=" + type + " slot=" + mService.slotId);
	}
}
