/*
 * Base Cocos2d-x activity that loads the native library, shows a splash screen, and hooks push,
 * analytics, update, feedback and ad SDK calls into the lifecycle. onCreate builds the splash and
 * a static Handler through initScreen, then posts two delayed messages. After 500 ms initDelay
 * sets up the SDKs; after 2000 ms the splash closes, rechecked every 300 ms until AndroidAdManager
 * reports Cocos init finished. Gold gifts pass through the "addgold" preferences: createNotify
 * stores an amount with a due time and schedules an alarm, and checkGoldGift pays once that time
 * has passed, then clears both. Device id and payment setup are kept in fields and in "mmpay"
 * preferences.
 */
package com.drarelin.base;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.igexin.slavesdk.MessageManager;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.ExchangeViewManager;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.drarelin.lib.R;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class XXAndroidActivityBase extends Cocos2dxActivity {
	/**
	 * Notify id that marks a notification as a gold gift; only this id stores and passes a gold
	 * amount in createNotify.
	 */
	private static int ADDCOIN = 100;
	private static String TAGNAME = "xiaoxianbase";
	/**
	 * Created in initScreen, which onCreate calls before posting to it, so that order must be
	 * kept.
	 */
	private static Handler mHandler = null;
	private static RelativeLayout m_splash_layout = null;
	private static int CLOSE_SPLASH_MSG_ID = 9801;
	private static int INIT_DELAY_MSG_ID = 9802;

	public static int m_icon_id = 0;

	private Boolean m_mongo_wall_inited = false;
	private Context m_mogo_context = null;
	public Boolean m_mminit_succ = false;
	/**
	 * Guards reads and writes of m_device_id in setDeviceID and getDeviceID.
	 */
	private Lock m_lock = new ReentrantLock();
	private String m_device_id = new String("");
	private ProgressDialog mProgressDialog = null;

	static {
		System.loadLibrary("cocos2dcpp"); // 加载该lib库
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAGNAME, "begin onCreate");
		// Keeps the screen from dimming while the game window is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onCreate(savedInstanceState);
		XXAndroidDevice.init(this);
		Log.d(TAGNAME, "oncreate init screen.");
		initScreen();

		Log.d(TAGNAME, "begin connect connected service");
		// The splash stays at least 2 s. SDK setup in initDelay runs 0.5 s later on the handler's
		// looper rather than inside onCreate.
		mHandler.sendEmptyMessageDelayed(CLOSE_SPLASH_MSG_ID, 2000);
		mHandler.sendEmptyMessageDelayed(INIT_DELAY_MSG_ID, 500);

		AndroidAdManager.m_manager.initActivity(this);

		// 检查提醒赠送的金币
		int gold = 0;
		// A launch intent may carry a gold extra; without extras gold stays 0, so checkGoldGift
		// falls back to any stored gift.
		Bundle b = getIntent().getExtras();
		if (null != b) {
			gold = b.getInt("gold");
			Log.d(TAGNAME, "init gold:" + gold);
		}

		checkGoldGift(gold);
		XXAndroidDevice.onEvent("notify_start gold");
		Log.d(TAGNAME,
				"onCreate(Bundle savedInstanceState) gold=" + gold);

		// On a recreated activity, the intent is handed on only when no gold came with it.
		if (savedInstanceState != null) {
			if (0 >= gold) {
				XXAndroidDevice.onSavedInstanceState(getIntent());
			}
		}
	}

	/**
	 * Runs once from the handler about 500 ms after onCreate. The reminder alarms are cancelled by
	 * rebuilding PendingIntents with the same action and request code 0; the normal one matches
	 * what createNotify registers, so AlarmManager.cancel finds it.
	 */
	void initDelay() {
		Log.d("GexinSdkDemo", "个推初始化   initializing sdk...");
		MessageManager.getInstance().initialize(this.getApplicationContext());
		Log.d(TAGNAME, "开始更新友盟信息,oncreate ....");
		ExchangeConstants.ONLY_CHINESE = false;
		UmengUpdateAgent.update(this);

		// 取消已设置的提醒
		Intent intent = new Intent(getNotifyService());
		PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(pendingIntent);

		Intent intent2 = new Intent(getNotifyServiceWeek());
		pendingIntent = PendingIntent.getService(this, 0, intent2,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm2 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarm2.cancel(pendingIntent);

		NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (mNM != null) {
			// Clears any shown notification posted with id 0.
			mNM.cancel(0);
		}

		// 关闭友盟log
		MobclickAgent.setDebugMode(false);

		// A return to the app within 60 s counts as the same analytics session.
		MobclickAgent.setSessionContinueMillis(60000L);
		MobclickAgent.onError(this);

		UmengUpdateAgent.setUpdateOnlyWifi(true); // 只在Wi-Fi接入情况下才进行更新
		// With auto popup off, the listener below decides what happens: only status 0 opens the
		// update dialog, and the other statuses only log.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					Log.d(TAGNAME, "开始下载更新包");
					UmengUpdateAgent.showUpdateDialog(
							XXAndroidActivityBase.this, updateInfo);
					break;
				case 1: // has no update
					Log.d(TAGNAME, "没有更新信息");
					break;
				case 2: // none wifi
					Log.d(TAGNAME, "没有wifi连接， 只在wifi下更新");
					break;
				case 3: // time out
					Log.d(TAGNAME, "更新请求超时");
					break;
				}
			}
		});

		FeedbackAgent agent = new FeedbackAgent(XXAndroidActivityBase.this);
		agent.sync();
	}

	private LocationManager m_locationManager = null;
	/**
	 * Each callback that reports first unregisters itself, so the native side gets one fix with
	 * status 0, or zeros when the provider is disabled.
	 */
	final private LocationListener m_locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			m_locationManager.removeUpdates(m_locationListener);
			AndroidAdManager.m_manager.GonativeLocalPosUpdate(0,
					location.getLatitude(), location.getLongitude());
		}

		@Override
		public void onProviderDisabled(String provider) {
			m_locationManager.removeUpdates(m_locationListener);
			AndroidAdManager.m_manager.GonativeLocalPosUpdate(0, 0, 0);
		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};

	/**
	 * Asks for one low-accuracy, low-power location on the UI thread. A null service or any
	 * exception reports status 2 with zero coordinates. Success arrives later through
	 * m_locationListener.
	 */
	void CheckLocalPostion() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					m_locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					if (m_locationManager == null || m_locationListener == null) {
						XXAndroidDevice
								.onEvent("CheckLocalPostion find null");
						AndroidAdManager.m_manager.GonativeLocalPosUpdate(2, 0,
								0);
					} else {
						Criteria criteria = new Criteria();
						criteria.setAccuracy(Criteria.ACCURACY_LOW);
						criteria.setAltitudeRequired(false);
						criteria.setBearingRequired(false);
						criteria.setCostAllowed(true);
						criteria.setPowerRequirement(Criteria.POWER_LOW);
						String str = m_locationManager.getBestProvider(
								criteria, true);
						// With no enabled provider matching the criteria, GPS is tried anyway; if
						// that request throws, the catch reports status 2.
						if (null == str)
							str = "gps";
						// Updates come at most every 2000 ms or 10 m, and the listener stops them
						// after the first.
						m_locationManager.requestLocationUpdates(str, 2000, 10,
								m_locationListener);
					}
				} catch (Exception e) {
					XXAndroidDevice.onEvent("CheckLocalPostion find Exception e="
							+ e.toString());
					AndroidAdManager.m_manager.GonativeLocalPosUpdate(2, 0, 0);
				}

			}
		});
	}

	/**
	 * A nonzero forcegold is paid instead of the stored gift. A stored gift is paid only when its
	 * due time atime, in seconds, is set and already past. Example: atime 1000, now 1005,
	 * forcegold 0 pays agold. After any payment both keys are zeroed so the next resume does not
	 * pay the same gift again.
	 */
	void checkGoldGift(int forcegold) {
		SharedPreferences settings = getSharedPreferences("addgold", Context.MODE_PRIVATE);
		long addtime = settings.getLong("atime", 0);
		long curtime = System.currentTimeMillis() / 1000;
		int gold = forcegold;
		if ((curtime > addtime) && (addtime > 0) && (gold == 0)) {
			gold = settings.getInt("agold", 0);
			Log.d(TAGNAME, "因为时间到了，所以要赠送金币:" + gold + ",addtime="
					+ addtime + ",curtime=" + curtime);
		} else {
			Log.d(TAGNAME, "因为时间没到，所以不要赠送金币:" + gold + ",addtime="
					+ addtime + ",curtime=" + curtime);
		}

		XXAndroidDevice.onEvent("notify_start gold");
		if (gold > 0) {
			// Before Cocos init finishes the amount is handed to XXAndroidDevice.setInitGold;
			// afterwards it goes straight to GonativeGainCoin with -1 as the first argument.
			if (!AndroidAdManager.m_manager.mcocosInitFinished) {
				XXAndroidDevice.setInitGold(gold);
			} else {
				AndroidAdManager.m_manager.GonativeGainCoin(-1, gold);
			}

			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("agold", 0);
			editor.putLong("atime", 0);
			editor.commit();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		XXAndroidDevice.onNewIntent(intent);
	}

	/**
	 * The action string ends with the app id. initDelay rebuilds the same string to cancel the
	 * alarm that createNotify set.
	 */
	private static String getNotifyService() {
		String ret = "android.intent.normal.";
		ret += XXAndroidDevice.getAppid();
		return ret;
	}

	private static String getNotifyServiceWeek() {
		String ret = "android.intent.week.";
		ret += XXAndroidDevice.getAppid();
		return ret;
	}

	/**
	 * An empty slot id, or one ending in "0", is skipped; "10" is therefore skipped too.
	 */
	public void startUmengWallExchange(String slotid) {
		if (slotid.length() == 0 || slotid.endsWith("0")) {
			Log.d(TAGNAME, "startUmengWallExchange slot=" + slotid + " skip");
			return;
		}
		Log.d(TAGNAME, "startUmengWallExchange slot=" + slotid);
		ExchangeDataService service = new ExchangeDataService(
				slotid);
		ExchangeViewManager exchangeView = new ExchangeViewManager(this,
				service);
		if (exchangeView != null) {
			exchangeView.addView(7, null, new Object[0]);
		}
	}

	/**
	 * Lays a stretched full-screen background with a centred logo over the Cocos view, then
	 * creates the handler that serves both delayed messages.
	 */
	private void initScreen() {
		m_splash_layout = new RelativeLayout(this);
		ImageView bg = new ImageView(this);
		bg.setImageDrawable(getResources().getDrawable(R.drawable.bg));
		bg.setScaleType(ImageView.ScaleType.FIT_XY);

		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		m_splash_layout.addView(bg, layoutParams1);

		ImageView logo = new ImageView(this);
		logo.setImageDrawable(getResources()
				.getDrawable(R.drawable.loading_logo));

		logo.setScaleType(ImageView.ScaleType.FIT_CENTER);

		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);
		m_splash_layout.addView(logo, layoutParams2);

		RelativeLayout.LayoutParams parentLayputParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		this.addContentView(m_splash_layout, parentLayputParams);

		// 创建消息机制
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The splash's children are removed only after Cocos init finishes; until then the
				// check is reposted every 300 ms, so the splash can last longer than 2 s.
				if (CLOSE_SPLASH_MSG_ID == msg.what) {
					if (AndroidAdManager.m_manager.mcocosInitFinished) {
						m_splash_layout.removeAllViews();
					} else
						mHandler.sendEmptyMessageDelayed(CLOSE_SPLASH_MSG_ID,
								300);
				} else if (msg.what == INIT_DELAY_MSG_ID) {
					initDelay();
				}
			};
		};
	}

	public void InitMongoWallAd(String mogoID) {
	}

	/**
	 * Schedules a repeating RTC_WAKEUP alarm that starts the notify service after delaysec
	 * seconds. For ADDCOIN, the gold and its due time are also stored, so checkGoldGift can pay it
	 * even if the notification is never opened. Example: delaysec 3600 stores now+3600 as atime.
	 * Because the action and request code 0 are shared, FLAG_UPDATE_CURRENT makes a later call
	 * replace the extras of a pending one.
	 */
	public void createNotify(String title, String body, int notifyid,
			int delaysec, int gold) {
		Intent intent = new Intent(getNotifyService());
		Bundle b = new Bundle();
		b.putInt("type", notifyid);
		b.putString("title", title);
		b.putString("body", body);
		if (notifyid == ADDCOIN) {
			b.putInt("gold", gold);
			SharedPreferences settings = getSharedPreferences("addgold", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("agold", gold);
			long ltime = System.currentTimeMillis() / 1000 + delaysec;
			editor.putLong("atime", ltime);
			editor.commit();
		}

		b.putString("appid", XXAndroidDevice.getAppid());
		intent.putExtras(b);
		Log.e(TAGNAME, "通知 tile" + title + ",body=" + body + ",notifyid="
				+ notifyid + ",gold" + gold + ",delay=" + delaysec);
		PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + delaysec * 1000, 99999999,
				pendingIntent);
	}

	public void ShowMogoWallAd(int nindex) {
		if (!m_mongo_wall_inited || m_mogo_context == null)
			return;
	}

	public void MogoWallAdUpdateScore() {
		if (!m_mongo_wall_inited)
			return;
	}

	public void cancel(View v) {

	}

	public boolean onGoDownFile(DownloadInfo file) {

		return false;
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Asks for RGB565 colour, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		Log.d(TAGNAME, "onCreateView");
		return glSurfaceView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAGNAME, "onResume");
		MobclickAgent.onResume(this);
		AndroidAdManager.m_manager.GameResume();
		TalkingDataGA.onResume(this);
		// Rechecks the stored gift with no forced amount, so a gift that fell due while paused is
		// paid on return.
		checkGoldGift(0);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		AndroidAdManager.m_manager.GamePause();
		TalkingDataGA.onPause(this);
	}

	/**
	 * Returning true consumes Back so it never finishes the activity; every other key goes to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽返回键
		return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
	}

	/**
	 * The ad manager is told first. System.exit after super.onDestroy ends the process, so static
	 * fields and the native library start fresh on the next launch.
	 */
	protected void onDestroy() {
		AndroidAdManager.m_manager.appExist();
		super.onDestroy();
		System.exit(0);
	}

	protected void onStop() {
		super.onStop();
	}

	/**
	 * Persists the id to "mmpay" preferences and caches it under the lock; getDeviceID reads the
	 * stored copy when the cache is empty.
	 */
	void setDeviceID(String device_id) {
		// 获取SharedPreferences 对象
		SharedPreferences settings = getSharedPreferences("mmpay", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("deviceid", device_id);
		editor.commit();

		m_lock.lock();
		m_device_id = device_id;
		m_lock.unlock();
	}

	/**
	 * A null or empty cache reads the persisted id, giving an empty string if none was ever
	 * stored; that value is not written back to the cache.
	 */
	String getDeviceID() {
		Log.d(TAGNAME, "getDeviceID begin");
		m_lock.lock();
		String ret = m_device_id;
		m_lock.unlock();
		Log.d(TAGNAME, "getDeviceID end");
		if (ret == null || ret.length() == 0) {
			Log.d(TAGNAME, "getDeviceID reenter");
			// 获取SharedPreferences 对象
			SharedPreferences settings = getSharedPreferences("mmpay", Context.MODE_PRIVATE);
			ret = settings.getString("deviceid", "");
			Log.d(TAGNAME, "getDeviceID re end");
		}

		Log.d(TAGNAME, "getDeviceID finish get=" + ret);
		return ret;
	}

	public void SetMMPayParaInfo(String appid, String appkey) {
		if (null != appid && appid.length() >= 1 && appkey != null
				&& appkey.length() >= 1) {
			// 获取SharedPreferences 对象
			SharedPreferences settings = getSharedPreferences("mmpay", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("appid", appid);
			editor.putString("secret", appkey);
		}
	}

	/**
	 * True only when the device supports this payment and InitMMPay has not yet run; unsupported
	 * devices always get false.
	 */
	public Boolean need_delay_paymm() {
		if (!XXAndroidDevice.isSupposeMMPay()) {
			Log.e("GexinSdkDemo", "不支持移动支付功能");
			return false;
		} else {
			Log.d("GexinSdkDemo", "支持移动支付功能,开始初始化吧");

			if (!m_mminit_succ) {
				return true;
			} else
				return false;
		}
	}

	public void InitMMPay() {
		m_mminit_succ = true;
	}

	public Boolean MMPayOrder(XXPurchaseInfo purchaseinfo) {
		return false;
	}

	/**
	 * Creates the dialog once and reuses it; show is skipped while it is visible, so repeated
	 * calls do not stack dialogs.
	 */
	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			// 设置提示信息
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Does nothing when the dialog was never created or is already hidden.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results reach XXAndroidDevice after the base class has handled them.
		XXAndroidDevice.onActivityResult(requestCode, resultCode, data);
	}
}
