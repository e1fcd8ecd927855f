/*
 * Stand-in for the AdsMogo ad service's listener: the callbacks the service makes for one banner.
 */
package com.adsmogo.controller.listener;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoListener {
	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);

	void onClickAd(String adName);

	/** Returns true when the app handles the close itself. */
	boolean onCloseAd();

	void onCloseMogoDialog();

	void onFailedReceiveAd();

	void onRealClickAd();

	void onReceiveAd(ViewGroup adView, String adName);

	void onRequestAd(String adName);
}
