/*
 * Receives callbacks from an AdsMogoLayout banner and relays them to the shared AndroidAdManager,
 * to the owning AdMongoBannerLayout and to Umeng analytics events. onRequestAd records a pending
 * request in the BaseADInfo, onReceiveAd and onFailedReceiveAd report the result, and the name of
 * the latest platform is kept for event labels. Background mode, switched by the owning layout,
 * suppresses success, failure and user-close reporting to the manager, but not request reporting
 * or analytics events. The first successful receipt in this listener's life triggers a one-time
 * firstShow call.
 */
package com.drarelin.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.umeng.analytics.MobclickAgent;

class ListenerMyAdsMogo implements AdsMogoListener {
	private String TAGNAME = "MyAdsMogoListener";
	/**
	 * Updated on every request and receipt, so close and real-click events are labeled with the
	 * platform asked or served most recently.
	 */
	private String m_last_adname = new String("");
	private boolean m_isFirst = true; // 是否首次展示
	private boolean m_gotoBkMode = false; // 是否被放入后台模式

	// 存储信息类
	private BaseADInfo m_basead_info;

	private AdMongoBannerLayout m_base_ad = null;

	private AdsMogoLayout m_layout; // 广告view

	ListenerMyAdsMogo(AdsMogoLayout layout, BaseADInfo basead_info,
			AdMongoBannerLayout adbase) {
		Log.d(TAGNAME, "开启mongo广告 监听器 ");
		m_layout = layout;
		m_basead_info = basead_info;
		m_base_ad = adbase;
	}

	//更新广告配置信息
	void setBaseAdInfo(BaseADInfo basead_info)
	{
		this.m_basead_info = basead_info;
	}
	// 背景模式，意味着本次获取的广告的状态将不被记录
	void goToBkmode(boolean bkmode)
	{
		m_gotoBkMode = bkmode;
	}
	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum platform) {
		Log.d(TAGNAME, "广告" + m_basead_info.m_ad_id
				+ " 返回 getCustomEvemtPlatformAdapterClass ");
		// Returning null supplies no custom platform adapter class.
		return null;
	}

	@Override
	public void onClickAd(String adName) {
		Log.d(TAGNAME, "广告" + m_basead_info.m_ad_id + "  点击 onClickAd "
				+ adName + ",m_viewname=" + m_basead_info.m_viewname);

		// 记录友盟的数据,广告点击
		MobclickAgent.onEvent(AndroidAdManager.m_manager.m_main_activity, "adc",
				m_basead_info.m_viewname + "_" + adName);
	}

	@Override
	public boolean onCloseAd() {
		Log.d(TAGNAME, "广告" + m_basead_info.m_ad_id
				+ " onCloseAd 是否关闭,m_viewname=" + m_basead_info.m_viewname);

		Log.d(TAGNAME, "-=onCloseAd=-");

		// 弹出确认是否关闭广告的对话框
		final AlertDialog dialog = new AlertDialog.Builder(
				AndroidAdManager.m_manager.m_main_activity).create();
		dialog.setMessage("是否关闭广告？");
		dialog.setButton("是",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialogInterface.dismiss();

						// Choosing "yes" disables the banner and, unless in background mode, tells
						// the manager the user closed this slot.
						if (m_layout != null) {
							m_layout.setADEnable(false);
							if (m_gotoBkMode == false) {
								AndroidAdManager.m_manager
										.userCloseAD(m_basead_info);
							}
						}
					}
				});

		dialog.setButton2("否",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialogInterface.dismiss();
					}
				});

		dialog.show();

		return true;
	}

	@Override
	public void onCloseMogoDialog() {
		Log.d(TAGNAME, "广告" + m_basead_info.m_ad_id
				+ " onCloseAd 是否关闭,m_viewname=" + m_basead_info.m_viewname);

		MobclickAgent.onEvent(AndroidAdManager.m_manager.m_main_activity,
				"cad", m_basead_info.m_viewname + "_" + m_last_adname);
	}

	// 所有的广告都失败了
	@Override
	public void onFailedReceiveAd() {
		Log.d(TAGNAME, "广告" + m_basead_info.m_ad_id
				+ " 所有广告都失败了 m_last_adname=" + m_last_adname + ",m_viewname="
				+ m_basead_info.m_viewname);
		
		// FailedReceiveAd marks the layout for teardown on its next reOpenAd; both it and the
		// manager notice are skipped in background mode.
		if( m_gotoBkMode == false )
		{
			m_base_ad.FailedReceiveAd();
			// 通知管理器,这个广告失败了
			AndroidAdManager.m_manager.AdShowFail(m_basead_info, "all");
		}

	}

	@Override
	public void onRealClickAd() {
		Log.d(TAGNAME, "广告" + m_basead_info.m_ad_id
				+ " onRealClickAd 点击了广告 m_last_adname=" + m_last_adname
				+ ",m_viewname=" + m_basead_info.m_viewname);
		MobclickAgent.onEvent(AndroidAdManager.m_manager.m_main_activity,
				"radc", m_basead_info.m_viewname + "_" + m_last_adname);
	}

	@Override
	public void onReceiveAd(ViewGroup adView, String adName) {
		// 获取广告成功
		Log.d(TAGNAME, "广告" + m_basead_info.m_ad_id + " 接收成功了 ["
				+ adName + "],m_viewname=" + m_basead_info.m_viewname);

		m_last_adname = adName;
		// m_isFirst belongs to this listener, and openAD makes a new listener with each new view,
		// so firstShow can fire again after a teardown.
		if (m_isFirst == true) {
			// 正确显示了广告
			AndroidAdManager.m_manager.firstShow(m_basead_info);
			m_isFirst = false;
		}
		
		if( m_gotoBkMode == false )
		{
			// 通知管理器，这个广告请求成功地过来了
			AndroidAdManager.m_manager.AdShowSucc(m_basead_info, adName);
		}
	}

	@Override
	public void onRequestAd(String adName) {
		Log.d(TAGNAME, "广告" + m_basead_info.m_ad_id + " 开始请求数据 " + adName
				+ ",m_viewname=" + m_basead_info.m_viewname);

		m_last_adname = adName;
		// doRequest sets the status to pending and increments m_querytime, which CloseAd in the
		// layout compares against 4.
		m_basead_info.doRequest();
		// 开始请求广告
		AndroidAdManager.m_manager.AdShowRequest(m_basead_info, adName);
	}
}
