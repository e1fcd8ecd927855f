/*
 * Stand-in for the AdMob ad service's listener: the callbacks the service makes for one view.
 */
package com.google.ads;

public interface AdListener {
	void onRequestAd(AdView ad);

	void onReceiveAd(AdView ad);

	void onFailedToReceiveAd(AdView ad, String error);
}
