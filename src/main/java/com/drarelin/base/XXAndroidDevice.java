/*
 * Collects, behind static methods, an Android game's calls into the platform and into bundled
 * SDKs: device, package and screen queries, Umeng analytics, WeChat and Weibo sharing and login,
 * manifest meta-data configuration, contacts and SMS, and avatar capture. Nearly everything runs
 * against the activity stored by init, so init must be called first, and initOtherData must be
 * called after it to fill the telephony handle and the data directory. The WeChat and Weibo
 * handles are created lazily on first use and then kept in static fields. Results that reach the
 * game asynchronously are handed back through the Gonative callbacks on
 * AndroidAdManager.m_manager. Activity results for the camera, gallery and crop screens come back
 * in through onActivityResult, which routes them by request code.
 */
package com.drarelin.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.InviteAPI;
import com.sina.weibo.sdk.openapi.LogoutAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Every member is static, so one process shares a single context, telephony handle, WeChat handle
 * and Weibo state. Methods that check m_Context return "", 0, false or null before init. Others,
 * such as getDeviceId, sendSMS, vibrate and most Weibo methods, require init to have been given a
 * non-null activity.
 */
public class XXAndroidDevice
{
	/**
	 * The only ntype value that Notify_normal_notify acts on; any other value returns 0 at once.
	 */
	private static final int ASK_NET_IS_OK = 1000;

	/**
	 * The activity behind every package, display, service and UI-thread call in this class; only
	 * init assigns it.
	 */
	protected static XXAndroidActivityBase m_Context = null; 
	/**
	 * Mirrors whether init received a non-null activity; among the methods here only
	 * getCountTryIso reads it.
	 */
	protected static Boolean mInitSucc = false;
	protected static Build  m_bd = null; 
	/**
	 * Stays null until initOtherData runs with a context. Until then the telephony getters below
	 * return "" or 0.
	 */
	protected static TelephonyManager m_tm = null; 
	private static String  TAGNAME="XXAndroidDevice"; 

	/**
	 * Caches installed package names for isAvilible. It is filled once and never refreshed, so a
	 * package installed after the first fill is reported as absent.
	 */
	private static List<String> m_pAllName = new ArrayList<String>();

      /**
       * Computed once at class load from the external storage root; concatenating "" turns the
       * File into its path string.
       */
      public static final String SDCORD_PATH  = Environment.getExternalStorageDirectory()+"";
      /**
       * Starts as the storage root. initOtherData replaces it with the per-app folder, and the
       * download, temp and fallback data directories all return it.
       */
      public static String DATA_PATH = SDCORD_PATH;
      /**
       * The WeChat handle, null until registerWXApp; isWXAppInstalled, isFriendsCircleSupported
       * and sendWXImg check for null, the other WeChat senders do not.
       */
      public static IWXAPI api = null;

      /**
       * Holds one of the SHARE_TYPE_ constants; the WeChat senders set it before checking whether
       * the app is installed.
       */
      public static int m_last_share_type = 0;

  	/**
  	 * A value kept between setInitGold and getinitGold; clearinitGold resets it to 0.
  	 */
  	private static int initGold = 0;
  	
  	/**
  	 * Passing null marks the class as not initialised again, because mInitSucc follows whatever
  	 * was passed.
  	 */
  	public static void init(XXAndroidActivityBase context)
	{
		m_Context = context;

		if ( m_Context!=null )
		{
			mInitSucc = true;
			
		}
		else
		{
			mInitSucc = false;
		}
	}

    /**
     * Does its work only once: the m_tm null test skips every later call, and it also does nothing
     * before init. The activity's stored device id is kept unless it is null or empty, in which
     * case the telephony id is fetched and written back. It then creates the data folder, so for
     * package "com.a.b" DATA_PATH becomes the storage root plus "/txiaoxian/com_a_b/".
     */
    public static void initOtherData()
	{
  		if ( m_tm == null && m_Context!=null )
			{
            m_tm = (TelephonyManager)m_Context.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceID = m_Context.getDeviceID();
			if ( deviceID==null || deviceID.length()==0 )
			{
				deviceID = m_tm.getDeviceId();
				m_Context.setDeviceID(deviceID);
			}

			// Dots become underscores so the package name forms one folder name.
			String appname = getAppName().replace('.','_');
			String filepath = SDCORD_PATH+"/txiaoxian/";
			File fileSaveDir = new File(filepath);
			if (!fileSaveDir.exists()) {    
				fileSaveDir.mkdirs();    
			}
			// The app folder is added only when the parent exists. If the parent cannot be
			// created, DATA_PATH still ends up as root plus "/txiaoxian/".
			if ( fileSaveDir.exists() )
			{
				filepath += appname+"/";
				fileSaveDir = new File(filepath);
				if (!fileSaveDir.exists()) {    
					fileSaveDir.mkdirs();    
				}   
			}
			DATA_PATH = filepath;	
			Log.d(TAGNAME, "appname="+appname+",filepath="+filepath);
		}
  	
  	}

	/**
	 * Returns the stored value as it is; reading does not clear it.
	 */
	public static int getinitGold() {
		Log.d("fff", "getinitGold gg"+initGold);
		return initGold;
	}

	public static void clearinitGold() {
		Log.d("fff", "clearinitGold gg"+initGold);
		initGold = 0;
	}

	/**
	 * Type 0 gives 320 and type 1 gives 300. These are fixed numbers, not scaled by density; the
	 * log only shows their conversions. Type 2 gives the full display width in pixels and needs
	 * m_Context set, and any other type gives 0.
	 */
	public static double getAdWidth( int screen_type )
	{
	int width = 0;
	if ( screen_type==0 )
		{
			width = 320;
		}
		else if ( 1 == screen_type )
		{		// 适应容性广告		
			width = 300;
		}
		else if ( 2==screen_type)
		{
			DisplayMetrics dm = new DisplayMetrics();     
			m_Context.getWindowManager().getDefaultDisplay().getMetrics(dm);
			width = dm.widthPixels;
		}
		
	Log.e("AndroidAdManager", "位置修正 postion reset t1="+px2dip(width) +",t2="+dip2px(width) );
	return width;
	}
	
		/**
		 * Same scheme as getAdWidth: type 0 gives 50, type 1 gives 250, type 2 gives the display
		 * height in pixels, and any other type gives 0.
		 */
		public static double getAdHeight( int screen_type )
	{
	int height = 0;
		if ( screen_type==0 )
		{
			height = 50;
		}
		else if ( 1 == screen_type )
		{		// 适应容性广告		
			height = 250;
		}
		else if ( 2==screen_type)
		{
			DisplayMetrics dm = new DisplayMetrics();     
			m_Context.getWindowManager().getDefaultDisplay().getMetrics(dm);
			height = dm.heightPixels;
		}
		
	Log.e("AndroidAdManager", "位置修正 postion reset t1="+px2dip(height)+",t2="+dip2px(height) );
	return height;
	}
	

   /**
    * Fetches a fresh TelephonyManager rather than m_tm, so it works before initOtherData. It
    * returns "" until init has received an activity.
    */
   public static String getCountTryIso()
	{
		if ( mInitSucc==false || m_Context==null )
		{
			return new String("");
		}
		
        TelephonyManager telManager = (TelephonyManager)m_Context.getSystemService(Context.TELEPHONY_SERVICE);
		return telManager.getSimCountryIso();
	}
		
   /**
    * Display width in pixels from the default display's metrics; 0 before init.
    */
   public static double getScreenWidth()
   {
   	if ( m_Context==null )
   	{
		return 0;
   	}
   	
	DisplayMetrics dm = new DisplayMetrics();     
	m_Context.getWindowManager().getDefaultDisplay().getMetrics(dm);  
	
	return dm.widthPixels;
   }
   

/**
 * Multiplies by the display density, then adds 0.5 and truncates to round to the nearest pixel. At
 * density 1.5, 33 dp gives 49.5, plus 0.5 is 50.0, so the result is 50. Returns 0 before init.
 */
public static int dip2px(double dipValue)
		{
		if ( m_Context==null )
		{
			return 0;
		}
		
		float scale = m_Context.getResources().getDisplayMetrics().density;  
		return (int)(dipValue * scale + 0.5f);  
		}
		
		/**
		 * Inverse of dip2px: at density 1.5, 100 px gives 66.67, plus 0.5 is 67.17, truncated to
		 * 67.
		 */
		public static int px2dip(double pxValue)
		{
		if ( m_Context==null )
		{
			return 0;
		}
		
		float scale = m_Context.getResources().getDisplayMetrics().density;  
		return (int)(pxValue / scale + 0.5f); 
		}

   
   /**
    * Display height in pixels; 0 before init.
    */
   public static double getScreenHeight()
   {
		if ( m_Context==null )
		{
			return 0;
		}
		
		DisplayMetrics dm = new DisplayMetrics();     
		m_Context.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		
		return dm.heightPixels;
   } 

   /**
    * Runs "cat /proc/cpuinfo" and scans its output line by line for the first line containing
    * "Serial". It keeps the trimmed text after the first colon, so "Serial\t: 12345" yields
    * "12345". With no such line, or on an IOException, the sixteen-zero default is returned.
    */
   public static String getCPUSerial() {
           String str = "", strCPU = "", cpuAddress = "0000000000000000";
           try {
                   //读取CPU信息
                   Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
                   InputStreamReader ir = new InputStreamReader(pp.getInputStream());
				   LineNumberReader input = new LineNumberReader(ir);
                   //查找CPU序列号
                   while (true) {
                           str = input.readLine();
                           if (str != null) {
                                   //查找到序列号所在行
                                   if (str.indexOf("Serial")>-1) {
                                           //提取序列号
                                           strCPU = str.substring(str.indexOf(":") + 1, str.length());
                                           //去空格
                                           cpuAddress = strCPU.trim();
                                           // Stops at the first match, so later lines naming
                                           // "Serial" are ignored.
                                           break;
                                   }
                           } else {
                                   //文件结尾
                                   break;
                           }
                   }
                   input.close();
                   pp.destroy();
           } catch (IOException ex) {
                   //赋予默认值
                   ex.printStackTrace();
           }
           return cpuAddress;
	}
   
   /**
    * Returns 1 only for ntype 1000 when a context exists and there is no active network or it is
    * not connected. Every other case returns 0, including no context and any other ntype. The
    * three keys are only logged.
    */
   public static int Notify_normal_notify(int ntype, String sKey1, String sKey2, String sKey3)
   {
   		Log.d(TAGNAME,"begin Notify_normal_notify ntype="+ntype+",sKey1="+sKey1+",sKey2"+sKey2+",sKey3="+sKey3);

		if ( ASK_NET_IS_OK == ntype )
		{
   		Log.d(TAGNAME,"check net is ok ntype="+ntype+",sKey1="+sKey1+",sKey2"+sKey2+",sKey3="+sKey3);
		   	if ( m_Context!=null )
   			{
	    		ConnectivityManager cm = (ConnectivityManager)m_Context.getSystemService(Context.CONNECTIVITY_SERVICE); 
				NetworkInfo info = cm.getActiveNetworkInfo(); 
			  	// getActiveNetworkInfo gives null when there is no default network at all, so null
			  	// counts as offline.
			  	if ( info==null || !info.isConnected() ) 
				{ 
  				return 1;
				}
   			}
		}
   
   		return 0; 
   
   }

   /**
    * The device model string from Build.MODEL; it needs no context.
    */
   public static String getDeviceName()
   {
		return android.os.Build.MODEL;
   }

/**
 * Numeric versionCode of this package; 0 before init or when the lookup throws.
 */
public static int getAppNumVersion()
{
	int versionCode = 0;
	if ( m_Context==null )
    {
    	Log.d(TAGNAME, "getAppNumVersion m_Context is empty");
    }
	else 
		{
    try{
        PackageManager pm = m_Context.getPackageManager();
        PackageInfo pinfo = pm.getPackageInfo(m_Context.getPackageName(),
                                        PackageManager.GET_CONFIGURATIONS);
		versionCode = pinfo.versionCode;
    	}catch(Exception e){

    	e.printStackTrace();
    	}
	}
	return versionCode;
}

   /**
    * Reads the UMENG_CHANNEL meta-data entry. A number in the manifest is stored as an int, so
    * getString gives null and the value is read again with getInt; an absent key therefore yields
    * "0", because Bundle.getInt defaults to 0. Any exception, including a package without a
    * meta-data bundle, yields "".
    */
   public static String getUmengChannel()
   {
   	    if ( m_Context==null )
        {
		    Log.d(TAGNAME, "******* 渠道号那里去了 getAppName m_Context is empty");
			return new String("");
		}
		
	    try 
		{ 
	 	PackageManager packagemanager = m_Context.getPackageManager(); 
      	ApplicationInfo applicationinfo = packagemanager.getApplicationInfo(m_Context.getPackageName(),  PackageManager.GET_META_DATA); 
		   String msg =applicationinfo.metaData.getString("UMENG_CHANNEL");
		   if ( msg==null )
		   {
		   		Log.i(TAGNAME, "渠道号********** getUmengChannel gogogogo return null so parse to init");
		   		msg = applicationinfo.metaData.getInt("UMENG_CHANNEL")+"";
		   }
		   else 
		   {
		   	    Log.d(TAGNAME, "成功 渠道号********** getUmengChannel gogogogo return msg="+msg);
		   }
		   return msg+"";
	    } 

	    catch (Exception e) { 
	      e.printStackTrace();
		  Log.d(TAGNAME, "渠道号**********  2getUmengChannel gogogogo return empty");
	      return new String("");
	    }
   }
   
   /**
    * Despite the name, the result is the package name, such as "com.a.b", not the display label;
    * initOtherData builds its folder name from it.
    */
   public static String getAppName() 
   { 
	    if ( m_Context==null )
        {
		    Log.d(TAGNAME, "getAppName m_Context is empty");
			return new String("");
		}
		
		Log.d(TAGNAME, "getAppName m_Context have value");
	 	PackageManager packagemanager = m_Context.getPackageManager(); 
		try{
      	ApplicationInfo applicationinfo = packagemanager.getApplicationInfo(m_Context.getPackageName(),  PackageManager.GET_META_DATA); 
        return applicationinfo.packageName; 
		}catch( PackageManager.NameNotFoundException e ){
		return new String("");
		} 
   } 


   /**
    * Returns whatever the activity holds; initOtherData fills it from telephony when it was empty.
    * Needs init with a non-null activity.
    */
   public static String getDeviceId()
   {
	   String dv = m_Context.getDeviceID();
	   Log.i(TAGNAME, "getDeviceId ="+dv);
    return dv;
   }
   
   /**
    * Returns the same value as getAppName: the package name, or "" before init or when the package
    * lookup fails.
    */
   public static String getAppid()
   {
		if ( m_Context==null )
		{
			return new String("");
		}
		
		PackageManager packagemanager = m_Context.getPackageManager(); 
		
		try{
		ApplicationInfo applicationinfo = packagemanager.getApplicationInfo(m_Context.getPackageName(),	PackageManager.GET_META_DATA); 
		return applicationinfo.packageName; 
		}catch( PackageManager.NameNotFoundException e ){
		return new String("");
		} 
	}
   
   /**
    * This getter and the four below read m_tm, so they return "" (or 0 for the network type) until
    * initOtherData has run.
    */
   public static String getDeviceSoftwareVersion()
   {
		if ( m_tm ==null )
		{
			return new String("");
		}
		else 
		{
			return m_tm.getDeviceSoftwareVersion();
		}
	}
   
   public static String getLine1Number()
   {
		if ( m_tm ==null )
		{
			return new String("");
		}
		else 
		{
			return m_tm.getLine1Number();
		}
   }
   
   public static String getNetworkOperatorName()
   {
		if ( m_tm ==null )
		{
			return new String("");
		}
		else 
		{
			return m_tm.getNetworkOperatorName();
		}
   }
   
   /**
    * 0 is returned both before initOtherData and when telephony reports an unknown network type.
    */
   public static int getNetworkType()
   {
		if ( m_tm ==null )
		{
			return 0;
		}
		else
		{
			return m_tm.getNetworkType();
		}
   }
   
   public static String getSimCountryIso()
   {
		if ( m_tm ==null )
		{
			return new String("");
		}
		else 
		{
			return m_tm.getSimCountryIso();
		}
   }   
   
   /**
    * Country of the default locale, for example "CN", which can differ from the SIM country given
    * by getSimCountryIso.
    */
   public static String getCountryCode()
   {
	    return Locale.getDefault().getCountry();
   }
   
   /**
    * String form of versionCode, for example "12". It returns "" on failure, where
    * getAppNumVersion returns 0.
    */
   public static String getVersionCode()
   {
	if ( m_Context==null )
    {
    	return new String("");
    }
    	
	String packageName = m_Context.getPackageName();
	PackageInfo packinfo=null;
	try {
    	packinfo = m_Context.getPackageManager().getPackageInfo(packageName, 0);
	} catch (NameNotFoundException e) 
	{
    	e.printStackTrace();
	} 
	
	if ( packinfo==null )
	{
		return new String("");
	}
    
	return packinfo.versionCode+"";
	}
	
   /**
    * versionName from the manifest, for example "1.0.3"; "" before init or when the lookup fails.
    */
   public static String getVersionName()
   {
	if ( m_Context==null )
    {
    	return new String("");
    }
    	
	String packageName = m_Context.getPackageName();
	PackageInfo packinfo=null;
	try {
    	packinfo = m_Context.getPackageManager().getPackageInfo(packageName, 0);
	} catch (NameNotFoundException e) 
	{
    	e.printStackTrace();
	} 
	
	if ( packinfo==null )
	{
		return new String("");
	}
    
	return packinfo.versionName;
	}
   
   /**
    * The launcher icon of this package; null before init or when the package cannot be found.
    * sendWebDataReq falls back to it for thumbnails.
    */
   public static Drawable getIcon()
   {
   	if ( m_Context==null )
    {
    	return null;
    }
    	
	String packageName = m_Context.getPackageName();
	PackageInfo packinfo=null;
	try {
    	packinfo = m_Context.getPackageManager().getPackageInfo(packageName, 0);
		if ( packinfo != null )
		{
			return m_Context.getPackageManager().getApplicationIcon(packinfo.packageName);
		}
	} catch (NameNotFoundException e) 
	{
		e.printStackTrace();
	} 
	
	return null;
   }
   
   /**
    * true when the package manager knows the name. The GET_UNINSTALLED_PACKAGES flag also lets it
    * find packages that were uninstalled with their data kept. A null or empty name, or no
    * context, gives false.
    */
   public static boolean haveExistApp(String packageName)
	{
		boolean haveMapp = false;
		if ( m_Context != null )
		{
			if ( packageName == null ||"".equals(packageName) )
			{
			}
			else
			{
				
			try
			{
				ApplicationInfo info = m_Context.getPackageManager().getApplicationInfo(packageName,  
			        PackageManager.GET_UNINSTALLED_PACKAGES);
				if ( info!=null ) 
				{
					haveMapp = true;			
				}			    			    
			}
			catch(NameNotFoundException e)
			{
			}
			}
		}
		return haveMapp;
	}
   
   /**
    * The default zone's ID, for example "Asia/Shanghai".
    */
   public static String getTimeZone()
   {
	TimeZone tz = TimeZone.getDefault();
	return tz.getID();
   }

   /**
    * The app cache folder when it is a directory, otherwise DATA_PATH; before init it is always
    * DATA_PATH.
    */
   public static String getUserDataDirectory()
   {
  	if ( m_Context==null )
		{
		return DATA_PATH;
		}

	File file = m_Context.getCacheDir();
	if ( file.isDirectory() )
		{
			return file.toString();
		}
   return DATA_PATH;
  }
  
   /**
    * Same folder as getUserTmpDirectory; both return DATA_PATH.
    */
   public static String getUserDownDirectory()
   {
	   return  DATA_PATH;
   }
   
   public static String getUserTmpDirectory()
   {
    return DATA_PATH;
   }
   
   /**
    * The result of mkdirs is ignored, so the returned File may not exist; callers should check
    * exists() if they depend on it.
    */
   public static File creatDir(String dirName)
   {
      File dir = new File(dirName);
      if (!dir.exists())
      {
         if (!dir.mkdirs()) {}
      }
      return dir;
   }
   
  /**
   * The Umeng wrappers from here down share one pattern: before init they only log, otherwise they
   * forward to MobclickAgent with the activity.
   */
  public static void onError()
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onError but m_Context is empty");
	}
	else 
		{
		MobclickAgent.onError(m_Context);
		Log.d(TAGNAME,"begin onError");

		}
  }

  public static void onError(String errmsg)
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onError but m_Context is empty");
	}
	else 
		{
		MobclickAgent.onError(m_Context, errmsg);

		Log.d(TAGNAME,"begin onError msg="+errmsg);

		}
  }

  public static void onEvent(String eventId)
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onEvent but m_Context is empty");
	}
	else 
		{
		MobclickAgent.onEvent(m_Context, eventId);
		Log.d(TAGNAME,"begin onEvent eventId="+eventId);
		}
  }
  
  public static void onEvent(String eventId, int accumulation)
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onEvent but m_Context is empty");
	}
	else 
	{
		MobclickAgent.onEvent(m_Context, eventId, accumulation);
		Log.d(TAGNAME,"begin onEvent eventId="+eventId+",accumulation="+accumulation);
	}
  }
  
  public static void onEvent(String eventId, String label)
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onEvent but m_Context is empty");
	}
	else 
	{
		MobclickAgent.onEvent(m_Context, eventId, label);
		Log.d(TAGNAME,"begin onEvent eventId="+eventId+",label="+label);
	}
  }
  
  /**
   * Pairs keys[i] with values[i] into one attribute map, so a duplicate key keeps its last value.
   * Arrays of different length drop the event without sending, and a null array throws.
   */
  public static void onEventArray(String eventId, String[] keys, String[] values )
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onEvent but m_Context is empty");
	}
	else if ( keys.length!=values.length)
	{
		Log.d(TAGNAME, "begin onEventArray size not equel");
	}
	else 
	{
	HashMap<String, String> map = new HashMap<String, String>(keys.length);
	  
	for( int i=0; i<keys.length; i++ )
	  {
	  	 map.put( keys[i], values[i] );
	  }
	  
		MobclickAgent.onEvent(m_Context, eventId, map );
		Log.d(TAGNAME,"begin onEventArray="+eventId+",size="+keys.length);
	}
  }
  
  /**
   * Sends the event with a label and a count in one call.
   */
  public static void onEvent(String eventId, String label, int accumulation)
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onEvent but m_Context is empty");
	}
	else 
	{
		MobclickAgent.onEvent(m_Context, eventId, label, accumulation); 
		Log.d(TAGNAME,"begin onEvent eventId="+eventId+",label="+label+",accumulation="+accumulation);
	}
  }
  
  /**
   * Must be matched by onEventEnd with the same event id for the SDK to close the timing.
   */
  public static void onEventBegin(String eventId)
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onEventBegin but m_Context is empty");
	}
	else 
	{
		MobclickAgent.onEventBegin(m_Context, eventId);
		Log.d(TAGNAME,"begin onEventBegin eventId="+eventId);
	}
  }
  
  public static void onEventBegin(String eventId, String label )
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onEventBegin but m_Context is empty");
	}
	else 
	{
		MobclickAgent.onEventBegin(m_Context, eventId, label );
		Log.d(TAGNAME,"begin onEventBegin eventId="+eventId+",label="+label);
	}
  }
  
  /**
   * Sends an ordinary event whose only attribute is "__ct__" carrying the number as text, so 1500
   * becomes {"__ct__":"1500"}.
   */
  public static void onEventDuration(String eventId, int accumulation)
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onEventDuration but m_Context is empty");
	}
	else 
	{
		  HashMap<String, String> m = new HashMap<String, String>();
  		  m.put( "__ct__",String.valueOf(accumulation) );
  		  MobclickAgent.onEvent(m_Context, eventId, m);
  		  Log.d(TAGNAME,"begin onEventDuration eventId="+eventId+",accumulation="+accumulation);

	}
  }

  /**
   * The map is handed to the SDK as given; unlike the array form, there is no length check to
   * make.
   */
  public static void onEventArray(String eventId, HashMap<String, String> map)
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onEventArray but m_Context is empty");
	}
	else 
	{
		MobclickAgent.onEvent(m_Context, eventId, map);
		Log.d(TAGNAME,"begin onEventArray eventId="+eventId);

	}
  }
  
   /**
    * Unlike the two-argument form, this goes through the SDK's own duration call with a label.
    */
   public static void onEventDuration(String eventId, String label, int accumulation)
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onEventDuration but m_Context is empty");
	}
	else 
	{
		MobclickAgent.onEventDuration(m_Context, eventId, label, accumulation);
		Log.d(TAGNAME,"begin onEventDuration eventId="+eventId+",label="+label+",accumulation="+accumulation);

	}
  }
  
  /**
   * Closes a timing started by onEventBegin(eventId); the label form below closes one started with
   * the same label.
   */
  public static void onEventEnd( String eventId)
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onEventEnd2 but m_Context is empty");
	}
	else 
	{
		Log.d(TAGNAME,"begin onEventEnd eventId="+eventId);
		MobclickAgent.onEventEnd(m_Context, eventId);
	}
  }
  
  public static void onEventEnd( String eventId, String label)
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onEventEnd3 but m_Context is empty");
	}
	else 
	{
		Log.d(TAGNAME,"begin onEventEnd eventId="+eventId+" label="+label);
		MobclickAgent.onEventEnd(m_Context, eventId, label);
	}
  }
  
  /**
   * Tells the SDK the process is about to be killed; before init it only logs.
   */
  public static void onKillProcess()
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin onKillProcess but m_Context is empty");
	}
	else 
	{
		Log.d(TAGNAME,"begin onKillProcess");
		MobclickAgent.onKillProcess(m_Context);
	}
  }
  
  /**
   * Returns "" before init, otherwise whatever the SDK holds for the key, which can be stale until
   * updateOnlineConfig has fetched new values.
   */
  public static String getConfigParams(String skey)
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin getConfigParams but m_Context is empty");
		return new String("");
	}
	else 
	{
		Log.d(TAGNAME,"begin getConfigParams "+skey);
		return MobclickAgent.getConfigParams(m_Context, skey);
	}
  }

  public static void updateOnlineConfig()
  {
  	if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin updateOnlineConfig but m_Context is empty");
	}
	else 
	{
		Log.d(TAGNAME,"begin updateOnlineConfig");
		MobclickAgent.updateOnlineConfig(m_Context) ;
	}
  }
  
  /**
   * Opens the SDK feedback screen, then replaces the activity transition with a fade.
   */
  public static void startFeedback()
  {
      if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin startFeedback but m_Context is empty");
	}
	else 
	{
		Log.d(TAGNAME,"begin startFeedback");
		FeedbackAgent agent = new FeedbackAgent(m_Context);
		agent.startFeedbackActivity();
		m_Context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
  }

  /**
   * Hands the slot to the main activity held by AndroidAdManager on the UI thread, then applies a
   * fade transition. Before init it only logs.
   */
  public static void startUmengWallExchange(final String slot)
  {
  	
      if ( m_Context==null )
	{
		Log.d(TAGNAME, "begin startFeedback but m_Context is empty");
	}
	else 
	{
		m_Context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AndroidAdManager.m_manager.m_main_activity.startUmengWallExchange(slot);
				m_Context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	}
  }

////////////////////////////////wx_api_code//////////////////////////////

        public static void registerWXApp(String wx_app_id)
        {
            Log.d(TAGNAME, "注册微信 id="+wx_app_id);
        
            // Only the first call creates and registers the handle; later calls ignore their id,
            // even a different one.
            if ( api==null )
            {
                api = WXAPIFactory.createWXAPI(m_Context, wx_app_id,true);
                api.registerApp(wx_app_id);
            }
        }
	
    /**
     * false before registerWXApp as well as when WeChat is absent.
     */
    public static boolean isWXAppInstalled()
    {
    	if ( api==null )
    	{
    		return false;
    	}
		return api.isWXAppInstalled();
    }
    
///////微信支持朋友圈
	public static boolean isFriendsCircleSupported()
	{
		// false before registration; otherwise compares the installed client's API level with a
		// fixed minimum.
		return api != null && api.getWXAppSupportAPI() >= 0x21020001;
	}


    /**
     * Decodes the image, crops it to the screen's aspect ratio, halves its size, and builds a
     * thumbnail of at most 32 KB where possible. It then sends the image to a chat or to the
     * timeline. It returns without sending when WeChat is missing, the file cannot be decoded, or
     * cropping leaves no width. Needs init, because the screen size is read.
     */
    public static void sendWXImg(String imgFile, boolean isTimeline)
    {
   		if ( api==null  )
   		{
   			return;
   		}
   		
        // The share type is recorded before the install check, so it changes even when nothing is
        // sent.
        if(isTimeline == true)
            m_last_share_type = SHARE_TYPE_WX_CIRCLE;
        else
            m_last_share_type = SHARE_TYPE_WX_FRIEND;
        
		Log.d(TAGNAME, "sendWXImg start");    
		if (!api.isWXAppInstalled()) {
    		Log.d(TAGNAME, "no weixin installed.");
    		return;
    	}
    	else 
    	{
    		final Bitmap bmp = BitmapFactory.decodeFile(imgFile);
    		if ( bmp==null )
    		{
    			return;
    		}
    		
    		int screenWidth  = (int) getScreenWidth();
    		int screenHeight = (int) getScreenHeight();
    		
    		int picWidth  = bmp.getWidth();
    		int picHeight = bmp.getHeight();
    		
    		// Cropping trims equal strips from left and right so the picture takes the screen's
    		// aspect ratio. With a 720x1280 screen and a 1920x1080 picture, 1920 - (720/1280)*1080
    		// = 1312.5, halved and truncated to 656. A picture narrower, relative to its height,
    		// than the screen is not cropped.
    		int borderWidth = (int) (( (float) picWidth - (((float)screenWidth)/((float)screenHeight) *picHeight ) ) / 2.0f);
    		// A negative border means the picture is relatively narrower than the screen, so it is
    		// kept whole.
    		if ( borderWidth<0 )
    		{
    			borderWidth = 0;
    		}
    		
    		Log.d(TAGNAME,"screenWidth:" + screenWidth + ", screenHeight:" + screenHeight + ", picWidth:" + picWidth + ", picHeight:" + picHeight +",borderWidth:" + borderWidth);
    		
    		int newPicWidth = picWidth - (borderWidth*2);
    		
    		// Guards createBitmap, which rejects a width or height below 1.
    		if ( newPicWidth<1 || picHeight <1 )
    		{
    			return;
    		}
    		
    		final Bitmap croppedBmp = Bitmap.createBitmap( bmp,borderWidth,0,newPicWidth,picHeight,null,false);
    		
    		// Continuing the 1920x1080 example, the 608x1080 crop becomes 304x540.
    		final Bitmap scaledBmp  = Bitmap.createScaledBitmap(croppedBmp, (newPicWidth/2), (picHeight/2), true);
    		
    		// The crop is recycled only after the scaled copy exists, because the scaled copy is
    		// made from it.
    		croppedBmp.recycle();
    		
    		WXImageObject imgObj = new WXImageObject(scaledBmp); 
    		WXMediaMessage msg = new WXMediaMessage();  
    		msg.mediaObject = imgObj;
    		
    		// The thumbnail is 150 pixels wide, and its height follows the screen ratio, not the
    		// picture's: for 720x1280 it is 150*1280/720, which truncates to 266.
    		Bitmap thumbBmp = Bitmap.createScaledBitmap(scaledBmp, THUMB_WIDTH, (THUMB_WIDTH*screenHeight / screenWidth), true);
    		scaledBmp.recycle();
    		
    		ByteArrayOutputStream thumbStream = new ByteArrayOutputStream();
    		thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, thumbStream);
	       // 1024*32 is 32768 bytes. A full-quality JPEG above that is re-encoded as PNG.
	       if ( thumbStream.size() > (1024 * 32) )
    		{
    			thumbStream = new ByteArrayOutputStream(); // clean
    			thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, thumbStream);
    	   		Log.d(TAGNAME, "************ finish thunbsize2=" + thumbStream.size());
    		}
    		
    		int npos = 0;
    		// Up to seven more JPEG passes at quality 88, 76, 64, 52, 40, 28 and 16, stopping once
    		// the size is 32768 bytes or less. If the last pass is still larger, that data is sent
    		// anyway.
    		while ( thumbStream.size() > (1024 * 32) && npos<7 )
    		{
    			++ npos;
    			thumbStream = new ByteArrayOutputStream(); // clean
    			thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100-npos*12, thumbStream);
    			Log.d(TAGNAME, "************ pos = "+npos+", thunbsize=" + thumbStream.size());
    		}
    		Log.d(TAGNAME, "************ finish thunbsize=" + thumbStream.size());
			
			msg.thumbData = thumbStream.toByteArray();
			thumbBmp.recycle();
    		
    		SendMessageToWX.Req req = new SendMessageToWX.Req();
    		// The "img" prefix plus the current time in milliseconds keeps transactions from
    		// colliding.
    		req.transaction = buildTransaction("img");
    		req.message = msg;
    		
    		if(isTimeline == true)
    		{
    			req.scene = SendMessageToWX.Req.WXSceneTimeline;
    		}
    		else
    		{
    			req.scene = SendMessageToWX.Req.WXSceneSession;
    		}

    		api.sendReq(req);
    	}
    }
    
    /**
     * Shares a music link, with a thumbnail decoded from imagename. It calls api without a null
     * check, so registerWXApp must have run. If the image cannot be decoded, the message is sent
     * without a thumbnail.
     */
    static void sendWeixinMusicData(String title, String body, String imagename, String surl, String surl2, boolean isTimeline)
    {
		Log.i(TAGNAME, "sendWXImg start imagename="+imagename);

    	if (!api.isWXAppInstalled()) {
    		Log.d(TAGNAME, "no weixin installed.");
    		return;
    	}
    	
        if(isTimeline == true)
            m_last_share_type = SHARE_TYPE_WX_CIRCLE;
        else
            m_last_share_type = SHARE_TYPE_WX_FRIEND;
    	

        WXMusicObject music = new WXMusicObject();
        music.musicUrl = surl;
		music.musicLowBandDataUrl = surl2;
		
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title       = title;
        msg.description = body;
        
		Bitmap thumb = BitmapFactory.decodeFile(imagename);
		if ( thumb==null)
		{
			Log.e(TAGNAME, "fuck file empty imagename="+imagename);
		}
		else 
		{
			msg.thumbData = Util.bmpToByteArray(thumb, true);
		}

        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = isTimeline?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }
    
    /**
     * Shares a web page. The thumbnail comes from the file sicon when its path is longer than one
     * character, otherwise from the app icon. If there is no icon either, nothing is sent. Like
     * the music sender, it requires registerWXApp to have run.
     */
    static void sendWebDataReq(String title, String body, String surl, String sicon, boolean isTimeline)
    {
    	Log.i(TAGNAME, "sendWebDataReq start url="+surl);

    	if (!api.isWXAppInstalled()) {
    		Log.d(TAGNAME, "no weixin installed.");
    		return;
    	}
    	
        if(isTimeline == true)
            m_last_share_type = SHARE_TYPE_WX_CIRCLE;
        else
            m_last_share_type = SHARE_TYPE_WX_FRIEND;
    	
    	
        WXWebpageObject pageobj = new WXWebpageObject();
        pageobj.webpageUrl = surl;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = pageobj;
        msg.title       = title;
        msg.description = body;

        if (sicon!=null && sicon.length()>1 )
        	{
        
			Bitmap thumb = BitmapFactory.decodeFile(sicon);
			if ( thumb==null)
				{
					Log.e(TAGNAME, "fuck file empty imagename="+sicon);
				}
			else 
				{
					msg.thumbData = Util.bmpToByteArray(thumb, true);
				}
        	}
        

        if ( msg.thumbData==null )
        {
        	Drawable iconinfo  = getIcon();
			if ( iconinfo == null )
			{
				Log.e(TAGNAME, "fuck icon empty ");
				return;
			}

			// The cast requires the launcher icon to be a BitmapDrawable.
			BitmapDrawable bd = (BitmapDrawable) iconinfo;
			Bitmap bm = bd.getBitmap();
			if ( bm==null )
			{
				Log.e(TAGNAME, "fuck icon empty surl=" + surl );
			}
			else
			{
				msg.thumbData = Util.bmpToByteArray(bm, true);
			}
        }

        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = isTimeline?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }
    
    

    
    /**
     * Writes a full-quality JPEG of the bitmap to gggg.jpg at the storage root and logs the file
     * size in bytes and KB. The size appears only in the log; the method returns 0.
     */
    static int getBytesLen(Bitmap thumbBmp)
    {
        File f = new File(SDCORD_PATH+"/gggg.jpg");
		try {
			// deleteOnExit only registers removal when the VM exits, so the file is still written
			// and measured here.
			f.deleteOnExit();
	        f.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		FileOutputStream fOut = null;
		 try {
             fOut = new FileOutputStream(f);
		 } catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		 thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		 try {
			fOut.flush();
			fOut.close();
	   		 Log.d(TAGNAME, "getBytesLen kkkkkk "+f.length()+" ,k="+f.length()/1024+"K" );
		} catch (IOException e) {
			e.printStackTrace();
		}
		 
		return 0;
    }
    
    /**
     * Joins the type and the current millisecond count, so "img" with 12345 gives "img12345"; a
     * null type gives the number alone.
     */
    static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    
////////////////////////////////wx_api_code/////////////////////////////////////
    private static final int IMAGE_REQUEST_CODE = 220;
	/**
	 * The three request codes tell the gallery, camera and crop results apart in onActivityResult.
	 */
	private static final int CAMERA_REQUEST_CODE = 221;
	private static final int RESULT_REQUEST_CODE = 222;
	/**
	 * One shared file name: the camera, gallery and crop screens write it under DCIM, and
	 * getImageToView writes it under the app files folder.
	 */
	private static final String IMAGE_FILE_NAME = "currentImage.jpg";
	/**
	 * The SHARE_TYPE_ values are stored in m_last_share_type to record the last chosen channel.
	 */
	static final int SHARE_TYPE_WX_FRIEND = 0;
	static final int SHARE_TYPE_WX_CIRCLE = 1;
	/**
	 * Thumbnail width in pixels for sendWXImg.
	 */
	private static final int THUMB_WIDTH = 150;
	static final int SHARE_TYPE_WEIBO = 10;
	static final int SHARE_TYPE_QQ = 11;
	static final int SHARE_TYPE_FACEBOOK = 12;
	static final int SHARE_TYPE_TWITTER = 13;



    public static void setInitGold(int gold) {
		Log.d("fff", "setInitGold gg"+gold);
		initGold = gold;
	}
	
	static XXPurchaseInfo m_purchaseinfo = null;

	public static void alipay(XXPurchaseInfo purchaseinfo )
	{


	}
	
    /**
     * Ten characters of month, day, hour, minute and second, followed by a random int, cut to 15
     * characters. "0312154530" plus "-123456789" gives "0312154530-1234". The random part can be
     * negative, so a '-' may appear.
     */
    private static String getOutTradeNo() {   
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");   
        Date date = new Date();   
        String strKey = format.format(date);   
           
        Random r = new Random();   
       return  (strKey + r.nextInt()).substring(0, 15);   
	}
	
    private static boolean checkInfo() {   
        return false;   
	}
    /**
     * Only closeProgress touches it: dismiss is called, the field is cleared, and any exception
     * from dismiss is logged and swallowed.
     */
    private static ProgressDialog mProgress = null;
	private static void closeProgress() {   
		try {
			if (mProgress != null) {
	            mProgress.dismiss();
	            mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
public static boolean gotoPlayApp(final String packageName)
{
	if (m_Context==null)
	{ 
		return false;
	}

    Intent i = new Intent(); 
    ComponentName cn = new ComponentName("com.skype.android.verizon", "com.skype.android.verizon.SkypeActivity");  
	i.setComponent(cn); 
    m_Context.startActivity(i); 
    return true;
}

/**
 * Opens the store's details page for the package through a market URI. Returns false only before
 * init. With no activity to handle the intent, startActivity throws ActivityNotFoundException.
 */
public static boolean gotoDownApp( final String packageName )
{
	if (m_Context==null)
	{ 
		return false;
	}
	Uri uri = Uri.parse("market://details?id="+packageName); 
	Intent it = new Intent(Intent.ACTION_VIEW, uri); 
	m_Context.startActivity(it); 
	return true; 
}

public static boolean isSupposeUUCun() 
{
	return false;
}

/**
 * true only when the "mmpay" configuration value is exactly "1".
 */
public static boolean isSupposeMMPay()
{
	Log.d(TAGNAME, "******* isSupposeMMPay gggg");
	return getDrarelinConfData("mmpay").contentEquals("1");
}

public static boolean isSupposeWallAD()
{
	return true;
}

public static boolean isSupposeForceUp()
{
	return false;
}

/**
 * Looks first for a string meta-data value, with any prefix up to its first colon removed. When
 * that is empty, it falls back to the raw meta-data object's toString, so an integer entry 1 comes
 * back as "1". An absent key leaves rawobj null; calling toString then throws, the outer catch
 * handles it, and the result is "".
 */
public static String getDrarelinConfData(String key )
{
	Log.d(TAGNAME, "******* getDrarelinConfData,key="+key);

    if ( m_Context==null )
    {
	    Log.d(TAGNAME, "******* 渠道号那里去了 getAppName m_Context is empty");
		return new String("");
	}

	String sdata = getDrarelinColonConf( key );
	if ( sdata==null || sdata.length()<=0 )
	  {
	    Object rawobj = null;
	    try 
		{    
		PackageManager packagemanager = m_Context.getPackageManager(); 
		ApplicationInfo applicationInfo = packagemanager.getApplicationInfo(m_Context.getPackageName(),  PackageManager.GET_META_DATA); 
		try {
	        rawobj = applicationInfo.metaData.get( key );
		} catch (Exception e) {
			e.printStackTrace();
			return new String("");
		}
		// rawobj is null for an absent key, so this line throws and the outer catch returns "".
		Log.i(TAGNAME,"getDrarelinConfData key="+key+" succ get ="+rawobj.toString()+",rawobj="+rawobj);
		return rawobj.toString();
	    } 
	    catch ( Exception e) { 
	      e.printStackTrace();
		  Log.d(TAGNAME, "getDrarelinConfData key="+key+" is empty");
	      return new String("");
	    }
	  }

  Log.d(TAGNAME, "getDrarelinColonConf 获得 sdata="+sdata);
	return sdata;
}

/**
 * Returns the string meta-data value with everything up to and including the first colon removed:
 * "abc:123" gives "123", "a:b:c" gives "b:c", and a value without a colon is returned whole. A
 * value such as "x:" gives "", so getDrarelinConfData then falls back and returns the raw "x:".
 */
public static String getDrarelinColonConf(String key )
{
	String msg = new String("");
	if (m_Context==null)
	  { 
		Log.d(TAGNAME, "******* 渠道号那里去了 getAppName m_Context is empty");
		return msg;
	  }

	try { 
		PackageManager packagemanager = m_Context.getPackageManager(); 
		ApplicationInfo applicationinfo = packagemanager.getApplicationInfo(m_Context.getPackageName(),  PackageManager.GET_META_DATA); 
		try
		{
			msg = applicationinfo.metaData.getString(key);
		}catch(Exception e){
			e.printStackTrace();
			return new String("");
		}
		// A key that is absent, or not stored as a string, gives null here. It is returned as ""
		// so that getDrarelinConfData falls back to the raw meta-data value.
		if ( msg==null )
		  {
		  	return new String("");
		  }
  		Log.i(TAGNAME,"getDrarelinConfData key="+key+" succ string= "+msg);
		  
  		int nindex = msg.indexOf(":",0);
  		if ( nindex >= 0 )
  		  {
  		  	msg = msg.substring(nindex+1);
  		  }
  		  
		return msg;

    } 
    catch ( Exception e) { 
      e.printStackTrace();
	  Log.d(TAGNAME, "getDrarelinConfData key="+key+" is empty");
      return new String("");
    }
}


/**
 * synchronized so that two threads cannot fill the cache at once. Later calls answer from the
 * cache; if the device reported no packages, the list stays empty and is queried again on each
 * call.
 */
public static synchronized boolean isAvilible(String packageName ) { 
    if ( m_Context==null  )
    {
		return false;
    }
    
    if ( m_pAllName.size() == 0 )
    {
		List<PackageInfo> pinfo = m_Context.getPackageManager().getInstalledPackages(0); 
		if(pinfo != null){ 
    			for(int i = 0; i < pinfo.size(); i++){ 
        			String pn = pinfo.get(i).packageName; 
        			m_pAllName.add( pn );
				}
		}
	}
	
	return m_pAllName.contains(packageName);
	
 } 

/**
 * Reads WEIBO_APPKEY with getInt, so a key stored in the manifest as a string yields "0". Needs
 * init.
 */
public static String getWeiBoKey()
{
	String weibokey = "";
	try 
	{
		PackageManager packagemanager = m_Context.getPackageManager();
		ApplicationInfo applicationinfo = packagemanager.getApplicationInfo(m_Context.getPackageName(),  PackageManager.GET_META_DATA);
		weibokey = applicationinfo.metaData.getInt("WEIBO_APPKEY") + "";
	}
	catch ( PackageManager.NameNotFoundException e )
	{
		weibokey = "";
	}
	return weibokey;
}

/************************WeiBo*Code*Private**/
	private  static WeiboAuth  mWeiboAuth;
	/**
	 * Loaded from AccessTokenKeeper by initWeiboToken, replaced after SSO authorisation, and set
	 * to null by the logout.
	 */
	private static Oauth2AccessToken mAccessToken;
	/**
	 * Created lazily by weiboSSOLogin. onActivityResult forwards unrecognised request codes to it
	 * so that authorisation completes.
	 */
	private static SsoHandler mSsoHandler;
	/**
	 * Created when the class loads. A Handler built without a Looper argument needs the loading
	 * thread to have a Looper, so the class must first be touched on such a thread.
	 */
	private static Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage( Message msg )
		{
		}
	
	};
	
	/**
	 * Created lazily by sendWeiboMessage; onSavedInstanceState and onNewIntent ignore intents
	 * until it exists.
	 */
	private static IWeiboShareAPI mWeiboShareAPI = null;
	
	/**
	 * Builds the auth object from the manifest key, a redirect address and a scope list, then
	 * loads any saved token. If the package lookup fails, mWeiboAuth keeps its old value, null the
	 * first time, but the token is still read. Must run before weiboSSOLogin.
	 */
	public static synchronized void initWeiboToken()
	{
		try 
		{ 
		 	PackageManager packagemanager = m_Context.getPackageManager(); 
      	 	ApplicationInfo applicationinfo = packagemanager.getApplicationInfo(m_Context.getPackageName(),
				PackageManager.GET_META_DATA); 
	    	String appKey = applicationinfo.metaData.getInt("WEIBO_APPKEY")+""; 
	    	Log.d(TAGNAME, "wei bo key = " + appKey);

			mWeiboAuth = new WeiboAuth(m_Context, appKey, "https://api.weibo.com/oauth2/default.html", 
				"email,direct_messages_read,direct_messages_write,"
												+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
												+ "follow_app_official_microblog,invitation_write");
       } 
	    catch ( PackageManager.NameNotFoundException e ) 
		{}
	  
		mAccessToken = AccessTokenKeeper.readAccessToken( m_Context );
	}
	
	/**
	 * The SSO handler is built once, with whatever mWeiboAuth held at the time; later
	 * initWeiboToken calls do not change it. Authorisation starts on the UI thread, and its result
	 * returns through onActivityResult to AuthListener.
	 */
	public static synchronized void weiboSSOLogin() 
	{
			if (mSsoHandler == null) 
			{
				mSsoHandler = new SsoHandler(m_Context, mWeiboAuth);
			}
			m_Context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			    mSsoHandler.authorize(new AuthListener());
			}
			});
	
	}
	
	/**
	 * Performs no logout itself; it only hands MESSAGE_WEI_BO_LOGOUT to AndroidAdManager's
	 * manager.
	 */
	public static synchronized void weiboSSOlogOut()
	{
		Log.d(TAGNAME, "wei bo ssolog out send message");
		AndroidAdManager.m_manager.SendWeiBoMessage(AndroidAdManager.MESSAGE_WEI_BO_LOGOUT);
	}
	
	/**
	 * Acts only when the in-memory token is valid. The logout request uses the token re-read from
	 * storage. Storage and memory are then cleared without waiting for the server reply, which
	 * goes to LogOutRequestListener.
	 */
	public static synchronized void weiboSSOlogOutImpl()
	{
		 // 清除用户信息
		Log.d(TAGNAME, "wei bo weiboSSOlogOut");
		
		Log.d(TAGNAME, "wei bo mAccessToken = " + mAccessToken);
 		if ( mAccessToken != null && mAccessToken.isSessionValid() ) 
		{
     
			Log.d(TAGNAME, "wei bo before logout");
			if ( m_Context == null )
			{
				Log.d(TAGNAME, "wei bo m_Context is null");
			}
			else
			{
				Log.d(TAGNAME, "wei bo m_Context = " + m_Context);
			}
			
			new LogoutAPI( AccessTokenKeeper.readAccessToken( m_Context ) ).logout( new LogOutRequestListener() );
			AccessTokenKeeper.clear(m_Context);
			mAccessToken = null;
			Log.d(TAGNAME, "wei bo Try weibo log Out");
		}
		Log.d(TAGNAME, "wei bo before sso logout finish");
	}
		
	public static synchronized void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	
	
	// Any result other than RESULT_OK reports null to the game.
	Log.d(TAGNAME, "onActivityResult requestCode="+requestCode+",resultCode="+resultCode);
	// Any result other than RESULT_OK reports null to the native side so it stops waiting.
	if (requestCode == IMAGE_REQUEST_CODE) 
		{
		if( resultCode != Activity.RESULT_OK ) 
		{
			Log.d( TAGNAME, "GET IMAGE  returned pre, data = " + data + "resultCode = " + resultCode );
			AndroidAdManager.m_manager.GonativeAvatarGetFinish(null);
		} 
		else
		{
			// The gallery intent asked for its crop to be written to DCIM/currentImage.jpg, so the
			// image is read from that file rather than from the returned data.
			File file_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			File file = new File( file_path, IMAGE_FILE_NAME );
			Uri imageUri = Uri.fromFile(file);
			if ( imageUri!=null ) 
			{  
				Bitmap bitmap = decodeUriAsBitmap(imageUri);
				getImageToView(bitmap);
	    	}
			else
			{
		    	Log.d(TAGNAME, "GET IMAGE imageUri is null" );	    
				AndroidAdManager.m_manager.GonativeAvatarGetFinish(null);
			}    
		}
	} 
	else if (requestCode == CAMERA_REQUEST_CODE) 
		{
			if ( resultCode != Activity.RESULT_OK) 
			{      
				Log.d(TAGNAME, "GET IMAGE  returned pre, resultCode = " + resultCode );
				AndroidAdManager.m_manager.GonativeAvatarGetFinish(null);
			} 
			else
			{
				Log.d( TAGNAME, "GET IMAGE CAPTURE returned" );
				File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
				File tempFile = new File( path, IMAGE_FILE_NAME );
				// The camera wrote the same DCIM file. It is now cropped in place, and the crop's
				// result returns with RESULT_REQUEST_CODE.
				startPhotoZoom(Uri.fromFile(tempFile));
			}      
		} 
		else if (requestCode == RESULT_REQUEST_CODE) 
		{
			if (resultCode != Activity.RESULT_OK) 
			{
				Log.d(TAGNAME, "GET IMAGE  returned pre, resultCode = " + resultCode );  
				AndroidAdManager.m_manager.GonativeAvatarGetFinish(null);
			} 
			else
			{
			File file_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			File file = new File(file_path, IMAGE_FILE_NAME);
			Uri imageUri = Uri.fromFile(file);
			if (imageUri != null) 
			{  
				Bitmap bitmap = decodeUriAsBitmap(imageUri);//decode bitmap
				getImageToView(bitmap);
			} 
			else
			{
				Log.d(TAGNAME, "GET IMAGE imageUri is null" );
				AndroidAdManager.m_manager.GonativeAvatarGetFinish(null);
			}
			Log.d(TAGNAME, "GET IMAGE , onActivityResult RESULT_REQUEST_CODE " );	      
		}
		} 
		else 
		{
			// Request codes not handled above are treated as Weibo SSO results.
			Log.d(TAGNAME, "wei bo onActivityResult");
			if (mSsoHandler != null) 
			{
		   	   mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		   	   Log.d(TAGNAME, "wei bo sso authorizeCallBack");
		   	   Log.d(TAGNAME, "wei bo requestCode= " + requestCode + "resultCode : " + resultCode);
			}
			
			if ( mWeiboShareAPI != null )
			{
				Log.d(TAGNAME, "wei bo share onActivityResult");
			}
	   }
	}
	
	/**
	 * Checks only the in-memory token; it does not reread AccessTokenKeeper.
	 */
	public static synchronized boolean isTokenExpired()
	{
		if ( mAccessToken == null || !mAccessToken.isSessionValid() )
		{
			Log.d(TAGNAME, "wei bo Token Expired");
			return true;
		}
		else
		{
			Log.d(TAGNAME, "wei bo Token not Expired");
			return false;
		}
	}
	/**
	 * Runs on the UI thread and creates the share API on first use. With the Weibo app installed,
	 * it sends text, or the image at the path in message when is_picture is set. It reports 0
	 * right after the request is sent, before the client answers. Without the app, it shows a
	 * dialog and reports an HTTP-style error.
	 */
	public static synchronized void sendWeiboMessage( final String message, final boolean is_picture )
	{
		Log.d(TAGNAME, "sendWeiboMessage msg=" + message );
		m_Context.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				if ( mWeiboShareAPI == null ) 
				{
					String appkey = getWeiBoKey();
					mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(m_Context, appkey);
				}
				if ( mWeiboShareAPI.isWeiboAppInstalled() ) 
				{
					mWeiboShareAPI.registerApp();
							
					// An unsupported client is only logged; the request is still built and sent.
					if ( !mWeiboShareAPI.isWeiboAppSupportAPI() ) 
					{
						Log.d(TAGNAME, "wei bo wei bo client not support api");
					}
							
					Log.d(TAGNAME, "wei bo message = " + message);
							
					WeiboMessage weiboMessage = new WeiboMessage();
					if ( is_picture ) 
					{
						ImageObject imageObject = new ImageObject();
						@SuppressWarnings("deprecation")
						BitmapDrawable bitmapDrawable = new BitmapDrawable(message);
						Log.d(TAGNAME, "wei bo bitmapDrawable = " + bitmapDrawable);
						imageObject.setImageObject(bitmapDrawable.getBitmap());
						weiboMessage.mediaObject = imageObject;
					} 
					else 
					{
						TextObject textobj = new TextObject();
						textobj.text = message;
						weiboMessage.mediaObject = textobj;
					}

					SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
					request.transaction = String.valueOf(System.currentTimeMillis());
					request.message = weiboMessage;
					mWeiboShareAPI.sendRequest(request);
					AndroidAdManager.m_manager.GonativeOnWeiBoClientResult(0);
				} 
				else 
				{
					AlertDialog.Builder b = new AlertDialog.Builder(m_Context);
					b.setTitle("PK");
					b.setMessage("现在支持微信或者微博分享哦");
					b.setPositiveButton("确定", new DialogInterface.OnClickListener() 
					{                          
						@Override                          
						public void onClick(DialogInterface dialog, int which)                        
						{                           
						}           	
					});                             
					b.create().show();           
					AndroidAdManager.m_manager.GonativeOnWeiBoHttpResult(null, "need install weibo");
				}
			}
		});
	}
	
	public static synchronized void onSavedInstanceState(Intent intent)
	{
		Log.d(TAGNAME, "wei bo onSavedInstanceState" + intent);
		if ( mWeiboShareAPI != null )
		{
	    	// The intent is passed on only after sendWeiboMessage has created the share API.
	    	mWeiboShareAPI.handleWeiboResponse(intent, new ReponseListener());
		}
	}
	
	public static synchronized void onNewIntent(Intent intent)
	{
		Log.d(TAGNAME, "wei bo on New Intent" + intent);
		if ( mWeiboShareAPI != null )
		{
			mWeiboShareAPI.handleWeiboResponse(intent, new ReponseListener());
		}
	}
	
	/**
	 * Forwards each share error code unchanged; the switch has only the default branch.
	 */
	static class ReponseListener implements IWeiboHandler.Response 
	{

		@Override
		public void onResponse(BaseResponse baseResp) 
		{
			Log.d(TAGNAME, "wei bo onResponse");
			switch (baseResp.errCode)
			{
				default:
					AndroidAdManager.m_manager.GonativeOnWeiBoClientResult(baseResp.errCode);
			}
		}
		
	}
	
	/**
	 * Handles Weibo HTTP replies. A non-empty reply containing "error_code" has its "error" field
	 * reported as the error. Any other non-empty reply is reported whole as the result. An empty
	 * reply fails to parse as JSON, and the exception message is reported instead.
	 */
	static class WeiBoRequestListener implements RequestListener 
	{

		 @Override
         public void onComplete(String response) 
		 {
			Log.d(TAGNAME, "wei bo WeiBoRequestListener onComplete");
			if (!TextUtils.isEmpty(response)) 
			{
				if ( response.contains("error_code") )
				{
					try
					{
						// A reply that lacks the "error" field makes getString throw
						// JSONException, which the catch reports.
						JSONObject json_obj = new JSONObject(response);
						String errorMsg = json_obj.getString("error");		
				  		Log.d(TAGNAME, "wei bo WeiBoRequestListener empty response");
				  		AndroidAdManager.m_manager.GonativeOnWeiBoHttpResult(null, errorMsg);
						Log.d(TAGNAME, "wei bo WeiBoRequestListener after call native code");
					} catch (JSONException e )
					{
						Log.d(TAGNAME, "wei bo WeiBoRequestListener exception" + e.getMessage());
						AndroidAdManager.m_manager.GonativeOnWeiBoHttpResult(null,e.getMessage());
						e.printStackTrace();
					}
				} 
				else 
				{
					Log.d(TAGNAME, "wei bo WeiBoRequestListener has response");
					Log.d(TAGNAME, "wei bo response = " + response);
					Log.d(TAGNAME, "wei bo response size = " + response.length());
					AndroidAdManager.m_manager.GonativeOnWeiBoHttpResult(response, null);
					Log.d(TAGNAME, "wei bo WeiBoRequestListener after call native code");
				}
			}
			else
			{
				try
				{
					JSONObject json_obj = new JSONObject(response);
					String errorMsg = json_obj.getString("error");		
			  		Log.d(TAGNAME, "wei bo WeiBoRequestListener empty response");
			  		AndroidAdManager.m_manager.GonativeOnWeiBoHttpResult(null, errorMsg);
					Log.d(TAGNAME, "wei bo WeiBoRequestListener after call native code");
				} 
				catch (JSONException e )
				{
					Log.d(TAGNAME, "wei bo WeiBoRequestListener exception" + e.getMessage());
					AndroidAdManager.m_manager.GonativeOnWeiBoHttpResult(null,e.getMessage());
					e.printStackTrace();
				}
			}
		}

		/**
		 * Binary replies are ignored; they cause no report to the game.
		 */
		@Override
		public void onComplete4binary(ByteArrayOutputStream responseOS) {}
	 
		@Override
		public void onIOException(IOException e) 	
		{
			AndroidAdManager.m_manager.GonativeOnWeiBoHttpResult(null,e.getMessage());
		}

		@Override
		public void onError(WeiboException e) 
		{
			AndroidAdManager.m_manager.GonativeOnWeiBoHttpResult(null,e.getMessage());	
		}

	}
	
	/**
	 * Receives the outcome of SSO authorisation started in weiboSSOLogin and turns the returned
	 * bundle into mAccessToken.
	 */
	static class AuthListener implements WeiboAuthListener 
	{

      @Override
      public void onComplete(Bundle values) 
	  {
      	
      	Log.d(TAGNAME, "wei bo sso onComplete");
        mAccessToken = Oauth2AccessToken.parseAccessToken(values);
		
        // A valid token is persisted, the user id is sent, and then 0 is reported. Cancel and
        // exceptions report -1, as does an invalid token without a code.
        if (mAccessToken.isSessionValid()) 
		{
			AccessTokenKeeper.writeAccessToken(m_Context, mAccessToken);
			AndroidAdManager.m_manager.nativeOnWeiBoTokenGet( mAccessToken.getUid());
			AndroidAdManager.m_manager.GonativeOnWeiBoClientResult(0);
			Log.d(TAGNAME, "wei bo sso isSessionValid mAccessToken=" +  mAccessToken);
        } else 
		{
			String code = values.getString("code");
			// A non-empty code is reported as its integer, so "21327" is sent as 21327.
			int i = TextUtils.isEmpty(code) ? -1 : Integer.parseInt(code);
			AndroidAdManager.m_manager.GonativeOnWeiBoClientResult(i);
			Log.d(TAGNAME, "wei bo sso isSessionValid return not");
		
        }
      }

      @Override
      public void onCancel() 
	  {
		AndroidAdManager.m_manager.GonativeOnWeiBoClientResult(-1);
			Log.d(TAGNAME, "wei bo sso onCancel");
      }

      @Override
      public void onWeiboException(WeiboException e) 
	  {
		Log.d(TAGNAME, "wei bo sso onWeiboException");
		AndroidAdManager.m_manager.GonativeOnWeiBoClientResult(-1);
      }
  }
	
	/**
	 * Handles the logout reply. The raw response is always reported at the end, so after a JSON
	 * failure the game receives the error first and then the response. IO errors and Weibo errors
	 * are only logged.
	 */
	static class LogOutRequestListener implements RequestListener 
	   {
	       @Override
	       public void onComplete(String response) {
	    	   
	    	   Log.d(TAGNAME, "wei bo log out on Complete");
	           if (!TextUtils.isEmpty(response)) {
	               try {
	                   Log.d(TAGNAME, "wei bo log out response not empty");
	                   JSONObject obj = new JSONObject(response);
	                   String value = obj.getString("result");
	                   
	                   if( "true".equalsIgnoreCase(value) ) 
	                   {
	                	   Log.d(TAGNAME, "wei bo true logout");
	                   } 
	                   Log.d(TAGNAME, "wei bo response = " + response);
	               } catch (JSONException e) 
	               {
	            	   AndroidAdManager.m_manager.GonativeOnWeiBoHttpResult(null,e.getMessage());
	            	   Log.d(TAGNAME, "wei bo log out json exception");
	                   e.printStackTrace();
	               }
	           }
	           AndroidAdManager.m_manager.GonativeOnWeiBoHttpResult(response,null);
	       }

	       @Override
	       public void onComplete4binary(ByteArrayOutputStream responseOS) {}
	    
	       @Override
	       public void onIOException(IOException e) {
	    	   Log.d(TAGNAME, "wei bo log out onIOException = " + e.getMessage());
	       }

	       @Override
	       public void onError(WeiboException e) {
	    	   Log.d(TAGNAME, "wei bo log out onError = " + e.getMessage());
	       }
	}
	
	/**
	 * Posts MESSAGE_WEI_BO_INTERACTIVE_LIST to AndroidAdManager from the UI thread; the fetch
	 * itself is in getInterActiveFriendListImpl.
	 */
	public static void getInterActiveFriendList()
	{
		Log.d(TAGNAME, "wei bo getInterActiveFriendList");
		m_Context.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				AndroidAdManager.m_manager.SendWeiBoMessage(AndroidAdManager.MESSAGE_WEI_BO_INTERACTIVE_LIST);
			}		
		});
	}
	
	/**
	 * Uses the token saved in AccessTokenKeeper, not mAccessToken. Without a valid token nothing
	 * is requested and the game receives no callback.
	 */
	public static void getInterActiveFriendListImpl()
	{
		Log.d(TAGNAME, "getInterActiveFriendList java run");
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken( m_Context );
			
		if (accessToken != null && accessToken.isSessionValid()) 
		{
            Log.d(TAGNAME, "wei bo getInterActiveFriendList before get friend list");
			new FriendInfoApi( accessToken ).getFriendList( new WeiBoRequestListener() );
		}
		else
		{
			Log.d(TAGNAME, "wei bo did not call getFriend list");
		}
	}
	
	/**
	 * Builds the invitation payload with text, url and invite_logo fields and sends it only when
	 * the saved token is valid. A failure while filling the JSON is only logged, and the partial
	 * payload is still used.
	 */
	public static synchronized void inviteFriend(String uid)
	{
		JSONObject jsonObject = new JSONObject();
		try {

			jsonObject.put("text", "这个游戏太好玩了，加入一起玩吧");
			jsonObject.put("url", "http://app.sina.com.cn/appdetail.php?appID=770915");
			jsonObject.put("invite_logo", "http://hubimage.com2us.com/hubweb/contents/123_499.jpg");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
			final Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken( m_Context );
				
			if (accessToken != null && accessToken.isSessionValid()) 
			{
				new InviteAPI( accessToken ).sendInvite(uid, jsonObject, new WeiBoRequestListener() );

			}
		}


	public static void getUserInfo()
	{
		Log.d(TAGNAME, "wei bo getUserInfo");
		// Only posts MESSAGE_WEI_BO_GET_SCREEN_NAME to AndroidAdManager's manager; the request
		// itself is in getUserInfoImpl.
		AndroidAdManager.m_manager.SendWeiBoMessage(AndroidAdManager.MESSAGE_WEI_BO_GET_SCREEN_NAME);
	}
	
	/**
	 * Like the friend list, this uses the saved token and sends nothing without a valid one; the
	 * reply goes to WeiBoRequestListener.
	 */
	public static void getUserInfoImpl()
	{
		Log.d(TAGNAME, "wei bo getUserInfoImpl");
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(m_Context);			
		if (accessToken != null && accessToken.isSessionValid()) 
		{
			Log.d(TAGNAME, "wei bo before getUserInfo");
			new WeiBoUserInfoApi( accessToken ).getUserInfo( new WeiBoRequestListener() );
			Log.d(TAGNAME, "wei bo after getUserInfo");
		}
		
	}
	
/************************WeiBo Code End     *Private**/
	
/************************Contacts Code Private**/
	public static String getMobileContact()
	{
		// Returns every phone row as JSON such as
		// {"Contacts":[{"contactName":"Li","phoneNumber":"123"}]}. A contact with two numbers
		// appears twice, and rows without a number are skipped. A null resolver gives "", and a
		// null cursor gives null. Needs init.
		Log.d(TAGNAME,"BEFORE getMobileContact");
		Log.d(TAGNAME, "getMobileContact m_Context=" + m_Context);
		
		ContentResolver resolver = m_Context.getContentResolver();
		String[] PHONES_PROJECTION = new String[] { 
				Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,Phone.CONTACT_ID 
		};
		
		if ( resolver == null )
		{
			Log.d(TAGNAME, "getMobileContact3 empty....");
			return "";		
		}
		else
		{
		Log.d(TAGNAME,"getMobileContact2");
		// 获取手机联系人
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,PHONES_PROJECTION, 
			null, null, null);
		Log.d( TAGNAME, "before visit phoneCursor");
		if ( phoneCursor != null )
		{
			Log.d( TAGNAME, "has contact info");
			try 
			{
				JSONStringer jsonText = new JSONStringer();
				jsonText.object();
				jsonText.key("Contacts");
				jsonText.array();

  				while ( phoneCursor.moveToNext() )
				{
					JSONObject jsonobj = new JSONObject();
					// Column indexes follow PHONES_PROJECTION: 0 is the display name and 1 is the
					// number.
					String phoneNumber = phoneCursor.getString(1);
					if ( TextUtils.isEmpty(phoneNumber) )
					{
						Log.d( TAGNAME, "phoneNumber is empty");
						continue;
					}
					String contactName = phoneCursor.getString(0);
					jsonobj.put("contactName", contactName);
					jsonobj.put("phoneNumber", phoneNumber);
					Log.d( TAGNAME, "put json");
					jsonText.value(jsonobj);
				}
				
				phoneCursor.close();
				
				jsonText.endArray();
				jsonText.endObject();
				Log.d(TAGNAME, jsonText.toString());
				return jsonText.toString();
			} catch ( JSONException ex)
			{
				Log.d(TAGNAME, ex.getMessage());
				// A JSON failure is rethrown unchecked, so the caller sees a RuntimeException
				// rather than an empty result.
				throw new RuntimeException(ex);
			}
		}
		else
		{
			// no contact info
			Log.d(TAGNAME, "getMobileContact return null");
			return null;
		}
		}
	}
	
	/**
	 * Sends a single text with no sent or delivery intents, so the toast appears as soon as the
	 * message is handed to the system, not when it arrives.
	 */
	public static void sendSMS(String phoneNumber, String message)
	{
		Log.d(TAGNAME, "sendSMS phoneNumberj=" + phoneNumber + "message = " + message );
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, message, null, null );
		
		m_Context.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Toast.makeText(m_Context, "短信邀请发送成功", Toast.LENGTH_LONG).show();
			}
		});
	}
	
	public static void vibrate()
	{
		 Vibrator v = (Vibrator) m_Context.getSystemService(Context.VIBRATOR_SERVICE);
         // Vibrates once for 500 milliseconds.
         v.vibrate(500);
	}
/************************Contacts Code Private**/
	
/***********************GET*AVATAR******private*/
public static boolean hasSdcard()
{
	// Only MEDIA_MOUNTED counts; read-only or absent storage gives false.
	String state = Environment.getExternalStorageState();
	if (state.equals(Environment.MEDIA_MOUNTED))
	{
		return true;
	}
	else
	{
		return false;
	}
}
	/**
	 * Type 1 starts the camera and type 2 the gallery picker with a square crop. Any other type
	 * does nothing and sends no callback. Both paths write to DCIM/currentImage.jpg, which
	 * onActivityResult later reads.
	 */
	public static void getPhotoAvatar(int type)
	{
		Log.d(TAGNAME, "GET IMAGE, getPhotoAvatar, type = " + type  );
		switch (type)
		{
		case 1:
		{
			m_Context.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// Without mounted storage there is nowhere to write the capture, so the game
					// is told at once with null.
					if (hasSdcard())
					{
						File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
						File file = new File(path, IMAGE_FILE_NAME);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
						Log.d(TAGNAME, "GET IMAGE, capture store uri = " +  Uri.fromFile(file));
						Log.d(TAGNAME, "GET IMAGE, CAPTURE");
						m_Context.startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
					}
					else 
					{
						AndroidAdManager.m_manager.GonativeAvatarGetFinish(null);
					}
				}
			});
		}
		break;
		case 2:
		{
			m_Context.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Intent intent = new Intent();  
					intent.setType("image/*");  
					intent.setAction(Intent.ACTION_GET_CONTENT);  
					// These extras ask the picker to crop to a 1:1 square of 560x560 pixels, and
					// to write it to the file rather than return it in the intent.
					intent.putExtra("crop", "true");  
					intent.putExtra("aspectX", 1); 
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 560); 
					intent.putExtra("outputY", 560);
					intent.putExtra("scale", true); 
					intent.putExtra("scaleUpIfNeeded", true);
					intent.putExtra("return-data", false);
					File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					File file = new File(path, IMAGE_FILE_NAME);
					Uri imageUri = Uri.fromFile(file);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
					intent.putExtra("noFaceDetection", false);
					Log.d(TAGNAME, "GET IMAGE, GET CONTENT");
					m_Context.startActivityForResult(intent, IMAGE_REQUEST_CODE);
				}
			});
		}
		break;
		default:
			break;
		}
	}
	
	/**
	 * Opens the system crop action on the captured file, writing a 560x560 square back to the same
	 * URI. The result comes back under RESULT_REQUEST_CODE.
	 */
	public static void startPhotoZoom(Uri uri)
	{
		Log.d(TAGNAME, "GET IMAGE , startPhotoZoom");
		Log.d(TAGNAME, "GET IMAGE , URI = " + uri );
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 560);
		intent.putExtra("outputY", 560);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		m_Context.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Log.d(TAGNAME, "GET IMAGE , startActivityForResult。。。。。");
				m_Context.startActivityForResult(intent, RESULT_REQUEST_CODE);
			}
		});
	}
	/**
	 * Saves the bitmap as quality-80 JPEG into the app files folder and reports that path. When
	 * photo is null, the same path is still reported, so the game gets whatever file an earlier
	 * call left there, or a path with no file.
	 */
	public static void getImageToView(Bitmap photo) 
	{
		String path = m_Context.getFilesDir().getAbsolutePath();
		File tempFile = new File( path, IMAGE_FILE_NAME );

		if ( photo == null )
		{
			Log.d( TAGNAME, "GET IMAGE  DID not get the bit map");
			AndroidAdManager.m_manager.GonativeAvatarGetFinish( tempFile.getAbsolutePath() );
		}
		else
		{
			try
			{
				Log.d(TAGNAME, "GET IMAGE  get the bit map");
				FileOutputStream stream = new FileOutputStream(tempFile);
				photo.compress(Bitmap.CompressFormat.JPEG, 80, stream);
				// The bitmap is recycled straight after compress, so it must not be used again by
				// the caller.
				photo.recycle();
				stream.close();
				AndroidAdManager.m_manager.GonativeAvatarGetFinish( tempFile.getAbsolutePath() );
			}
			catch (IOException e)
			{
				Log.d( TAGNAME, "GET IMAGE exception" );
				e.printStackTrace();
				AndroidAdManager.m_manager.GonativeAvatarGetFinish(null);
			}
		}
	}
	/**
	 * Try-with-resources closes the stream on every path. A missing file (FileNotFoundException is
	 * an IOException) or undecodable data gives null.
	 */
	public static Bitmap decodeUriAsBitmap(Uri uri)
	{
		Bitmap bitmap = null;
		try (InputStream in = m_Context.getContentResolver().openInputStream(uri))
		{
			bitmap = BitmapFactory.decodeStream(in);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}
/***********************GET*AVATAR*******end*/
}
