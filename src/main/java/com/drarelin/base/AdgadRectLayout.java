/*
 * Shows a medium-rectangle Google AdMob ad in its own wrapper RelativeLayout inside a parent
 * layout. openAD builds a fresh wrapper and AdView on each call, attaches a ListenerAdmob and
 * starts loading. HideAd toggles the wrapper's visibility. CloseAd, also reached through
 * AdShowTimeout, destroys the AdView and removes the wrapper from the parent.
 */
package com.drarelin.base;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

class  AdgadRectLayout implements AdBaseLayout
{
	static String TAGNAME = "AdgadRectLayout";	
	
	// 广告的配置信息
	public BaseADInfo m_baseinfo = new BaseADInfo();

	// 广告的句柄
	public AdView m_adView = null;
	
	// 矩形窗口广告
	public RelativeLayout m_Layout;
	
	// 广告父类主窗口 
	public RelativeLayout m_parent_layout = null;
	
	// 窗口句柄
	Activity m_activity;

	AdgadRectLayout(Activity activity,BaseADInfo baseinfo,RelativeLayout parentlayout)
	{
		m_baseinfo = baseinfo;
		m_parent_layout = parentlayout;
		m_activity = activity;
	}
	
	// 获取广告基本信息
	@Override
	public BaseADInfo getAdInfo()
	{
		return m_baseinfo;
	}	
	// 打开广告窗口
	@Override
	public void openAD()
	{
		/*创建广告总窗口*/
		m_Layout = new RelativeLayout(m_activity);
		// The wrapper only wraps its content inside the parent, while the ad inside spans the
		// wrapper's width and sits at its bottom.
		RelativeLayout.LayoutParams subLayputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
		// 创建广告句柄
		m_adView = new AdView(m_activity, AdSize.IAB_MRECT, m_baseinfo.m_key1);
			
		// 设置广告监听器
		m_adView.setAdListener(new ListenerAdmob(m_adView,m_baseinfo,this));
			
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);//底部对齐
		
		m_Layout.addView(m_adView, layoutParams);

		Log.d(TAGNAME,"AdgadBannerLayout 开启admob 聚合 banner广告  "+m_baseinfo.m_key1);
		
		// The wrapper is attached before loadAd, so the view is already in the hierarchy when the
		// request starts.
		m_parent_layout.addView(m_Layout,subLayputParams);

		// 开始获取广告
		AdRequest adRequest = new AdRequest();			
		// The ad id is set as the view tag before loading begins.
		m_adView.setTag(m_baseinfo.m_ad_id);
		m_adView.loadAd(adRequest);
	}
	
	// 首次显示广告
	public void FirstShow()
	{
		
	}

	// 隐藏广告窗口
	@Override
	public void HideAd(Boolean hide)
	{
		if( m_Layout != null )
		{
			if( hide == true )
			{
				m_Layout.setVisibility(View.INVISIBLE);
			}
			else
			{
				m_Layout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	// 广告显示超时
	@Override
	public void AdShowTimeout()
	{
		Log.d(TAGNAME,"AdShowTimeout 。。。。。");
		
		CloseAd();
	}	
	
	// 关闭这个广告	
	@Override
	public void CloseAd()
	{
		// Before openAD has run there is no wrapper, so only a log line is written.
		if( m_Layout == null )
		{
			Log.d(TAGNAME,"gad 关闭广告，但是为什么关闭不了呢，猪猪猪猪猪");
			return;			
		}
		else if( m_adView != null && m_parent_layout != null )
		{
			// The AdView is destroyed before its wrapper is detached from the parent.
			m_adView.setVisibility(View.INVISIBLE);
			m_adView.destroy();
					
			m_parent_layout.removeView(m_Layout);
			
			Log.d(TAGNAME,"gad 关掉了广告");
		}
		else
		{
			Log.d(TAGNAME,"gad 关闭广告2，但是为什么关闭不了呢，猪猪猪猪猪");
		}
	}	
}
