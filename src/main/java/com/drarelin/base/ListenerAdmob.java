/*
 * Relays one AdMob rectangle's request, receipt and failure to the shared AndroidAdManager. A
 * request is also counted in the ad's BaseADInfo through doRequest, while the manager records
 * success and failure.
 */
package com.drarelin.base;

import android.util.Log;

import com.google.ads.AdListener;
import com.google.ads.AdView;

/**
 * Forwards the AdMob callbacks of one rectangle ad to AndroidAdManager, as ListenerMyAdsMogo does
 * for Mogo banners.
 */
class ListenerAdmob implements AdListener {
	private String TAGNAME = "ListenerAdmob";

	private BaseADInfo m_basead_info;

	ListenerAdmob(AdView adview, BaseADInfo basead_info, AdgadRectLayout adbase) {
		m_basead_info = basead_info;
	}

	@Override
	public void onRequestAd(AdView ad) {
		Log.d(TAGNAME, "广告" + m_basead_info.m_ad_id + " 开始请求数据");
		// The request is counted before the manager logs it; AdsTest sees m_querytime 1 right
		// after the ad opens.
		m_basead_info.doRequest();
		AndroidAdManager.m_manager.AdShowRequest(m_basead_info, "admob");
	}

	@Override
	public void onReceiveAd(AdView ad) {
		Log.d(TAGNAME, "广告" + m_basead_info.m_ad_id + " 接收成功了");
		AndroidAdManager.m_manager.AdShowSucc(m_basead_info, "admob");
	}

	@Override
	public void onFailedToReceiveAd(AdView ad, String error) {
		Log.d(TAGNAME, "广告" + m_basead_info.m_ad_id + " 失败了 " + error);
		AndroidAdManager.m_manager.AdShowFail(m_basead_info, "admob");
	}
}
