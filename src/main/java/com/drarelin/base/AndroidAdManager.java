/*
 * Creates and tracks the game's ads by id, and routes calls between the ads, the game and the
 * native library. ShowAd, HideAd and CloseAd come from the game and run on the UI thread. There,
 * openAd builds an ad of the requested type once, stores it in m_ads and reopens it on later
 * calls. Ad listeners report back through AdShowRequest, AdShowSucc, AdShowFail and userCloseAD.
 * initActivity must run first, because it creates the ad container, the UI handler and a
 * background thread for Weibo requests.
 */
package com.drarelin.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;

import java.util.HashMap;

/**
 * The game's manager of ads, and its way back to the native side: the game shows, hides and
 * closes ads through it, the ad listeners report to it, and the Gonative* calls hand results to
 * the game through the native methods of libcocos2dcpp.
 */
public class AndroidAdManager {
	private static String TAGNAME = "AndroidAdManager";

	public static final int MESSAGE_WEI_BO_LOGOUT = 1;
	public static final int MESSAGE_WEI_BO_INTERACTIVE_LIST = 2;
	public static final int MESSAGE_WEI_BO_GET_SCREEN_NAME = 3;

	// BaseADInfo.m_ad_type 的取值
	public static final int AD_TYPE_MOGO = 1;
	public static final int AD_TYPE_ZHUAMAO = 2;
	public static final int AD_TYPE_ADMOB = 3;

	/**
	 * The single shared instance that ad listeners reach statically through m_manager.
	 */
	public static AndroidAdManager m_manager = new AndroidAdManager();

	public XXAndroidActivityBase m_main_activity = null;

	// 游戏启动完成后由游戏设置
	public boolean mcocosInitFinished = false;

	// 所有广告所在的窗口
	RelativeLayout m_ad_layout = null;

	// 已经创建的广告, key 为 m_ad_id
	HashMap<Integer, AdBaseLayout> m_ads = new HashMap<Integer, AdBaseLayout>();

	private Handler m_ui_handler = null;

	// 微博的网络请求不能在主线程中执行
	Handler m_weibo_handler = null;

	/**
	 * Lays a full-screen RelativeLayout over the activity's content to hold every ad view; ShowAd,
	 * HideAd, CloseAd and SendWeiBoMessage all use fields set here, so this must be called before
	 * them.
	 */
	public void initActivity(XXAndroidActivityBase activity) {
		m_main_activity = activity;
		m_ad_layout = new RelativeLayout(activity);
		activity.addContentView(m_ad_layout, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		m_ui_handler = new Handler(activity.getMainLooper());

		HandlerThread thread = new HandlerThread("weibo");
		thread.start();
		// Messages are handled one at a time on this thread, so Weibo calls run in the order they
		// were sent and off the UI thread; any other what value is dropped.
		m_weibo_handler = new Handler(thread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MESSAGE_WEI_BO_LOGOUT) {
					XXAndroidDevice.weiboSSOlogOutImpl();
				} else if (msg.what == MESSAGE_WEI_BO_INTERACTIVE_LIST) {
					XXAndroidDevice.getInterActiveFriendListImpl();
				} else if (msg.what == MESSAGE_WEI_BO_GET_SCREEN_NAME) {
					XXAndroidDevice.getUserInfoImpl();
				}
			}
		};
	}

	public void SendWeiBoMessage(int what) {
		Log.d(TAGNAME, "SendWeiBoMessage " + what);
		m_weibo_handler.sendEmptyMessage(what);
	}

	// 游戏要求显示广告: 同一个 adid 的广告只创建一次, 以后用新的配置重新打开
	public void ShowAd(int adid, int adtype, int showtype, int direction,
			int x, int y, int timeout, String key1, String key2, String viewname) {
		final BaseADInfo info = new BaseADInfo();
		info.m_ad_id = adid;
		info.m_ad_type = adtype;
		info.m_ad_show_type = showtype;
		info.m_ad_show_direction = direction;
		info.m_ad_x = x;
		info.m_ad_y = y;
		info.m_timeout_times = timeout;
		info.m_key1 = key1;
		info.m_key2 = key2;
		info.m_viewname = viewname;
		m_main_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				openAd(info);
			}
		});
	}

	private void openAd(BaseADInfo info) {
		Log.d(TAGNAME, "openAd " + info);
		// An existing entry for the id is reused whatever type is asked for now; only Mogo and
		// Zhuamao layouts take the new info through reOpenAd, and others are opened again as they
		// are.
		AdBaseLayout ad = m_ads.get(info.m_ad_id);
		if (ad == null) {
			if (info.m_ad_type == AD_TYPE_MOGO) {
				ad = new AdMongoBannerLayout(m_main_activity, info, m_ad_layout);
			} else if (info.m_ad_type == AD_TYPE_ZHUAMAO) {
				ad = new ZhuaMaoADLayout(m_main_activity, info, m_ad_layout);
			} else if (info.m_ad_type == AD_TYPE_ADMOB) {
				ad = new AdgadRectLayout(m_main_activity, info, m_ad_layout);
			} else {
				// For an unknown type, nothing is stored, opened or timed.
				Log.e(TAGNAME, "unknown ad type " + info.m_ad_type);
				return;
			}
			m_ads.put(info.m_ad_id, ad);
		} else if (ad instanceof AdMongoBannerLayout) {
			((AdMongoBannerLayout) ad).reOpenAd(info);
		} else if (ad instanceof ZhuaMaoADLayout) {
			((ZhuaMaoADLayout) ad).reOpenAd(info);
		}
		ad.openAD();

		// A positive timeout counts seconds: 5 posts AdShowTimeout 5000 ms later on the main
		// looper, while zero or less leaves the ad without a time limit.
		if (info.m_timeout_times > 0) {
			final AdBaseLayout shown = ad;
			m_ui_handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					shown.AdShowTimeout();
				}
			}, info.m_timeout_times * 1000L);
		}
	}

	/**
	 * Looks the ad up on the UI thread; an id that was never shown is ignored.
	 */
	public void HideAd(final int adid, final boolean hide) {
		m_main_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdBaseLayout ad = m_ads.get(adid);
				if (ad != null) {
					ad.HideAd(hide);
				}
			}
		});
	}

	public void CloseAd(final int adid) {
		m_main_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdBaseLayout ad = m_ads.get(adid);
				if (ad != null) {
					ad.CloseAd();
				}
			}
		});
	}

	public void AdShowRequest(BaseADInfo info, String adname) {
		Log.d(TAGNAME, "AdShowRequest " + adname + " " + info);
	}

	/**
	 * doSucc runs before logging, and the tests read its effect as m_ad_status 1 through the ad's
	 * getAdInfo; AdShowFail's doFail likewise gives -1.
	 */
	public void AdShowSucc(BaseADInfo info, String adname) {
		info.doSucc();
		Log.d(TAGNAME, "AdShowSucc " + adname + " " + info);
	}

	public void AdShowFail(BaseADInfo info, String adname) {
		info.doFail();
		Log.d(TAGNAME, "AdShowFail " + adname + " " + info);
	}

	/**
	 * Unlike the methods above, this calls FirstShow on the caller's thread, and it does nothing
	 * for an id missing from m_ads.
	 */
	public void firstShow(BaseADInfo info) {
		AdBaseLayout ad = m_ads.get(info.m_ad_id);
		if (ad != null) {
			ad.FirstShow();
		}
	}

	// 用户确认关闭了广告
	public void userCloseAD(BaseADInfo info) {
		Log.d(TAGNAME, "userCloseAD " + info.m_ad_id);
		// Goes through CloseAd, so the close happens on the UI thread.
		CloseAd(info.m_ad_id);
	}

	public void GameResume() {
		Log.d(TAGNAME, "GameResume");
	}

	// 进入后台时, mogo 广告的结果不再记录
	public void GamePause() {
		Log.d(TAGNAME, "GamePause");
		// Only Mogo banners get gotoForBk; other ad types are left as they are.
		for (AdBaseLayout ad : m_ads.values()) {
			if (ad instanceof AdMongoBannerLayout) {
				((AdMongoBannerLayout) ad).gotoForBk();
			}
		}
	}

	public void appExist() {
		Log.d(TAGNAME, "appExist");
		// Calls CloseAd on every ad on the calling thread and keeps their entries in m_ads.
		for (AdBaseLayout ad : m_ads.values()) {
			ad.CloseAd();
		}
	}

	/**
	 * Each Gonative method only forwards its arguments to the matching private native method,
	 * which lets callers outside this class reach it.
	 */
	public void GonativeGainCoin(int type, int gold) {
		nativeGainCoin(type, gold);
	}

	public void GonativeLocalPosUpdate(int code, double latitude, double longitude) {
		nativeLocalPosUpdate(code, latitude, longitude);
	}

	public void GonativeAvatarGetFinish(String path) {
		nativeAvatarGetFinish(path);
	}

	public void GonativeOnWeiBoClientResult(int code) {
		nativeOnWeiBoClientResult(code);
	}

	public void GonativeOnWeiBoHttpResult(String response, String error) {
		nativeOnWeiBoHttpResult(response, error);
	}

	private native void nativeGainCoin(int type, int gold);

	private native void nativeLocalPosUpdate(int code, double latitude, double longitude);

	private native void nativeAvatarGetFinish(String path);

	private native void nativeOnWeiBoClientResult(int code);

	private native void nativeOnWeiBoHttpResult(String response, String error);

	/**
	 * Unlike the other native methods, this one is public and has no Gonative wrapper.
	 */
	public native void nativeOnWeiBoTokenGet(String uid);
}
