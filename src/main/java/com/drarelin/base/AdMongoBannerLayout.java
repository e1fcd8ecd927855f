/*
 * Wraps one aggregated banner view so an ad manager can show, hide, close and rebuild it inside a
 * shared parent RelativeLayout. openAD lazily creates the banner view and its ListenerMyAdsMogo,
 * which reports a total load failure back through FailedReceiveAd. That sets a flag, so the next
 * reOpenAd drops the view and listener and the following openAD builds fresh ones. The BaseADInfo
 * status and query count decide in CloseAd whether the view is only hidden or removed. gotoForBk
 * and FailedReceiveAd put the listener in background mode, so later successes and failures are not
 * reported to the manager.
 */
package com.drarelin.base;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.adsmogo.adview.AdsMogoLayout;

class AdMongoBannerLayout implements AdBaseLayout
{
	private String TAGNAME = "AdMongoBannerLayout";	
	
	// 广告的配置信息
	public BaseADInfo m_baseinfo = new BaseADInfo();
	
	// mogo广告的句柄
	public AdsMogoLayout m_admogo = null;			
	
	// 广告父类主窗口 
	public RelativeLayout m_parent_layout = null;
	
	//mogo中的监听器指针
	private ListenerMyAdsMogo m_listenmogo = null;
	
	// 是否需要全全清掉此admogo
	private boolean m_need_is_failad = false;
	
	// 窗口句柄
	Activity m_activity;

	AdMongoBannerLayout(Activity activity,BaseADInfo baseinfo,RelativeLayout parentlayout)
	{
		Log.i(TAGNAME,"开始创建 mongo banner 广告了");
		m_baseinfo = baseinfo;
		m_parent_layout = parentlayout;
		m_activity = activity;
		
		Log.d(TAGNAME,"startMongoAdAtDirection 开启mongo  聚合 banner广告  "+baseinfo.m_key1);
		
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
		boolean bfirst = false;
		
		if( m_admogo == null )
		{
			m_admogo = new AdsMogoLayout(m_activity,m_baseinfo.m_key1);
			
			Log.d(TAGNAME,"AdMongoBannerLayout key= "+m_baseinfo.m_key1+" 第一次进来,adstatus="+m_baseinfo.m_ad_status);
			// The tag 2000 lets openAD find this view among the parent's children with
			// findViewWithTag.
			m_admogo.setTag(2000);
			bfirst = true;
		}
		else
		{
			Log.d(TAGNAME,"AdMongoBannerLayout key= "+m_baseinfo.m_key1+" 发现老admog,继续,adstatus="+m_baseinfo.m_ad_status);
		}
		
		// A new listener is needed whenever the view was just created, because the listener holds
		// a reference to that view; otherwise the existing listener only takes the new config.
		if( m_listenmogo == null || bfirst )
		{
			m_listenmogo = new ListenerMyAdsMogo(m_admogo,m_baseinfo,this);
			m_admogo.setAdsMogoListener(m_listenmogo);
		}
		else
		{
			m_listenmogo.setBaseAdInfo(m_baseinfo);
		}

		// Leaving background mode here means results after this open are reported to the manager
		// again.
		m_listenmogo.goToBkmode(false);
		
		m_admogo.setVisibility(View.VISIBLE);

		RelativeLayout.LayoutParams layoutParams = XXAdCreater.createLayoutParams(m_baseinfo,0);
		
		View rootnode = m_parent_layout.findViewWithTag(2000);
		// The view is added only when it is new or no child of the parent carries tag 2000, so a
		// reused view is not added twice.
		if( rootnode == null || bfirst == true )
		{
			m_parent_layout.addView(m_admogo,layoutParams);			
		}

	}
	
	public void gotoForBk()
	{
		if( m_listenmogo != null )
		{
			m_listenmogo.goToBkmode(true);
		}
	}
	
	// 首次显示广告
	public void FirstShow()
	{
		if( m_admogo == null)
		{
			Log.i(TAGNAME,"FirstShow   admogo empty");
		}
	}
	// 隐藏广告窗口
	@Override
	public void HideAd(Boolean hide)
	{
		if( m_admogo != null )
		{
			if(  hide == true )
			{
				// Hiding swaps in the layout params from createLayoutParamsBottomNosee instead of
				// changing visibility; showing restores the params built from the config.
				RelativeLayout.LayoutParams layoutParams = XXAdCreater.createLayoutParamsBottomNosee();
				m_admogo.setLayoutParams(layoutParams);
				
				Log.i(TAGNAME,"隐藏广告 hide="+hide);				
			}
			else
			{
				RelativeLayout.LayoutParams layoutParams = XXAdCreater.createLayoutParams(m_baseinfo,0);
				m_admogo.setLayoutParams(layoutParams);
				
				Log.i(TAGNAME,"显示广告 hide="+hide);					
			}
		}
	}

	// 重新打开此广告
	public void reOpenAd(BaseADInfo baseinfo)
	{
		// The new config is stored even when no teardown happens, and reaches an existing listener
		// on the next openAD through setBaseAdInfo.
		m_baseinfo = baseinfo;
		
		if( m_need_is_failad == true )
		{
			if( m_admogo != null )
			{
				m_admogo.setVisibility(View.INVISIBLE);				
				m_parent_layout.removeView(m_admogo);				
				m_admogo = null;
				m_listenmogo = null;

				m_need_is_failad = false;
			
				Log.i(TAGNAME,"reOpenAd ....... 因为广告失败了，所以要清掉");
			}
		}
	}
	
	// 此广告加载失败了
	public void FailedReceiveAd()
	{
		m_need_is_failad = true;	
		
		if( m_listenmogo != null )
		{
			m_listenmogo.goToBkmode(true);
		}
	}	
	
	// 广告显示超时，则彻底从父窗口中去除
	public void AdShowTimeout()
	{
		// The listener reference is kept here, but the next openAD still builds a new one because
		// bfirst is true when the view is recreated.
		if( m_parent_layout != null && m_admogo != null )
		{
			m_admogo.setVisibility(View.INVISIBLE);
			m_parent_layout.removeView(m_admogo);
			m_admogo = null;
		}
	}	
	// 关闭这个广告
	@Override
	public void CloseAd()
	{
		if( m_admogo == null || m_parent_layout == null )
		{
			return;
		}	
		
		m_admogo.setVisibility(View.INVISIBLE);
			
		Log.i(TAGNAME,"关闭广告了,m_baseinfo="+m_baseinfo.m_ad_id+",m_baseinfo.m_ad_status="+m_baseinfo.m_ad_status);
		
		// Removal happens when the last load failed (status -1) or a request is still pending
		// after more than 4 attempts, e.g. status 0 with m_querytime 5; otherwise the view stays
		// attached but invisible and openAD reuses it.
		if( m_baseinfo.m_ad_status == -1 || (m_baseinfo.m_ad_status == 0 && m_baseinfo.m_querytime > 4) )
		{
			// 如果广告已经显示失败了，则干脆把广告就彻底删除了
			m_parent_layout.removeView(m_admogo);				
			m_admogo = null;
			
			Log.i(TAGNAME,"CloseAd 把广告彻底删除");
		}
		else
		{
			// 否则只是隐藏这个广告元素
			Log.i(TAGNAME,"CloseAd 仅仅把广告隐藏了");
		}		
	}
}
