/*
 * Stand-in for the Zhuamob ad service's listener: the callbacks the service makes for one banner.
 */
package com.zhuamob.android;

public interface ZhuamobListener {
	void onimpressioinFailed();

	void onRequestAd();

	void onImpressionAd();

	void onClickAd();
}
