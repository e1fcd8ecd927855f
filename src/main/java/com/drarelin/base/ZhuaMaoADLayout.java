/*
 * Shows a banner ad inside a parent RelativeLayout and reports its lifecycle to the shared ad
 * manager. openAD builds the ad view only once, registers a listener that reports impression
 * success or failure, and sends a show request; later calls only re-attach or re-position that
 * same view. HideAd moves the view to an off-screen layout instead of removing it. CloseAd and
 * AdShowTimeout detach the view and set the closed flag, which stops failure reports that arrive
 * after a close.
 */
package com.drarelin.base;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.zhuamob.android.ZhuamobLayout;
import com.zhuamob.android.ZhuamobListener;

public class ZhuaMaoADLayout implements AdBaseLayout {

	private String TAGNAME = "ZhuaMaoADLayout";
	
	public BaseADInfo m_baseinfo = new BaseADInfo();
	public ZhuamobLayout  m_adView = null;
	public RelativeLayout m_parent_layout = null;
	public Boolean m_bFirst = true;
	
	Activity m_activity;
	
	ZhuaMaoADLayout(Activity activity,BaseADInfo baseinfo,RelativeLayout parentlayout){
		Log.i(TAGNAME,"开始创建 抓猫 banner 广告了");
		this.m_baseinfo  = baseinfo;
		this.m_parent_layout = parentlayout;
		m_activity = activity;
	}
	
	@Override
	public BaseADInfo getAdInfo() {
		return m_baseinfo;
	}

	@Override
	public void openAD() {
		// Clearing the flag on every open lets a failure after reopening be reported again.
		m_is_closeed = false;
		boolean bfirst = false;
		if (m_adView==null ){
			// Marks the view as newly created, so it is always added to the parent below.
			bfirst = true;
			// 创建抓猫广告
			m_adView = new ZhuamobLayout(m_activity);
			/// 设置监听
			m_adView.setZhuamobListener(new ZhuamobListener() {
				@Override
				public void onimpressioinFailed() {
					// 展示失败，只在未主动关闭时上报，然后移除banner广告
					if (!m_is_closeed){
						AndroidAdManager.m_manager.AdShowFail(m_baseinfo,"zmao");
					}
					CloseAd();
				}
				
				@Override
				public void onRequestAd() {
					
				}
				
				@Override
				public void onImpressionAd() {
					// 展示成功
					AndroidAdManager.m_manager.AdShowSucc(m_baseinfo,"zmao");
					
				}
				
				@Override
				public void onClickAd() {
					
				}
			});
			Log.e("TAGNAME","抓猫 广告 t1=" +XXAndroidDevice.px2dip(XXAndroidDevice.getScreenWidth())+",t2=" +XXAndroidDevice.getScreenWidth());
			// 请求
			AndroidAdManager.m_manager.AdShowRequest(m_baseinfo,"zmao");
			// The tag lets the parent lookup below tell whether this view is still attached.
			m_adView.setTag(2002);
			
		}
		
		// 生成布局
		RelativeLayout.LayoutParams layoutParams = XXAdCreater.createLayoutParams(m_baseinfo,0);
		// After CloseAd removed the view, the lookup returns null and the view is added again;
		// otherwise only its layout params change, because adding a view that already has a parent
		// would throw.
		View v = m_parent_layout.findViewWithTag(2002);
		if (v==null || bfirst){
			m_parent_layout.addView(m_adView,layoutParams);
		}else{
			m_adView.setLayoutParams(layoutParams);
		}
		m_adView.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void FirstShow() {
		if (m_adView != null){
			Log.d(TAGNAME, "zhuamao FirstShow"+m_baseinfo.toString());
			
		}
	}

	/**
	 * Only swaps the info; the new values take effect at the next openAD or HideAd(false) layout.
	 */
	public void reOpenAd(BaseADInfo baseinfo) {
		m_baseinfo  = baseinfo;
	}

	@Override
	public void HideAd(Boolean hide) {
		if (m_adView != null){
			if (hide){
				// 把广告的位置移动到 底部最下不可见
				RelativeLayout.LayoutParams layoutParams = XXAdCreater.createLayoutParamsBottomNosee();
				m_adView.setLayoutParams(layoutParams);
				Log.i(TAGNAME,"隐藏广告 hide="+hide);
			}else{
				RelativeLayout.LayoutParams layoutParams = XXAdCreater.createLayoutParams(m_baseinfo,0);
				m_adView.setLayoutParams(layoutParams);
			}
		}
	}

	@Override
	public void AdShowTimeout() {
		// 广告展示时间到了
		CloseAd();
	}
	
	/**
	 * Set by CloseAd, cleared by openAD and read by the failure callback.
	 */
	private boolean m_is_closeed = false;
	
	
	@Override
	public void CloseAd() {
		  // Does nothing before the first openAD, while the view is still null.
		  if (m_parent_layout != null && m_adView != null)
		  {
			  m_adView.setVisibility(View.INVISIBLE);
			  m_parent_layout.removeView(m_adView);
			  Log.i(TAGNAME,"关闭广告了");
			  m_is_closeed = true;
		  }
	}
	
	
}
