/*
 * Turns the extras of a start intent into one status-bar notification, then stops itself. onStart
 * reads type, gold, title, body and appid, defaulting to 0 or empty. It sends type 100 with
 * positive gold to addCoin, sends any other positive type to NotifyRecoverLife, and ignores zero
 * or negative types. Both builders post with id 0, so a new notification replaces the last one,
 * and both open a startup activity whose extras carry the type and payload when tapped. onBind
 * returns null, so the service can't be bound.
 */
package com.drarelin.zhuamaolevel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.l.sjmao.android.R;
import com.drarelin.base.StartupActivity;
import com.drarelin.base.XXAndroidDevice;

public class normalNotifiService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		Log.i("NotificationService", "onCreate what.....");
	}
	
	
	
	public void addCoin(String appid,int notifytype,int gold){
		Log.i("NotificationService", "NotificationService addCoin");
		String money="金币";

		// 获取NotificationManager
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 构建Notification

		Notification noti = new Notification(R.drawable.icon, getResources().getString(com.drarelin.lib.R.string.app_name) + "发"+money+"啦，快来领取", System.currentTimeMillis());
		noti.defaults = Notification.DEFAULT_SOUND;
		// Auto-cancel removes the notification once the user taps it.
		noti.flags = Notification.FLAG_AUTO_CANCEL;
		
		Context context = getApplicationContext();
		Intent mainIntent =  new Intent(context, StartupActivity.class);
		Bundle b = new Bundle();
		b.putInt("gold", gold);
		b.putInt("type",notifytype);
		mainIntent.putExtras(b);
		// NEW_TASK is required to start an activity from a non-activity context; CLEAR_TOP reuses
		// an existing instance and drops the activities above it.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT shares one PendingIntent, so each new
		// notification overwrites the extras of the previous one.
		PendingIntent intent=PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		noti.setLatestEventInfo(context, "发"+money+"啦!",getResources().getString(com.drarelin.lib.R.string.app_name)+"送您"+gold+money+"，点击领取！", intent);
		// 通过NotificationManager发送Notification
		manager.notify(0, noti);

		XXAndroidDevice.onEvent("notify");
		
	}
	
	public void NotifyRecoverLife(String appid, String title,String body,int notifytype){
		Log.i("NotificationService", "NotificationService NotifyRecoverLife title="+title+",appid="+appid);

		// 获取NotificationManager
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 构建Notification

		Notification noti = new Notification(R.drawable.icon, getResources().getString(com.drarelin.lib.R.string.app_name) + ": "+ title, System.currentTimeMillis());
		noti.defaults = Notification.DEFAULT_SOUND;
		noti.flags = Notification.FLAG_AUTO_CANCEL;
		
    	Context context = getApplicationContext();
    	
    		// 使用传入的包名打开 StartupActivity
    		Intent mainIntent = new Intent();
    		// The package comes from the appid extra, so the target may be another installed app;
    		// the activity class name is fixed.
    		ComponentName comp = new ComponentName(appid, "com.drarelin.base.StartupActivity");
    		mainIntent.setComponent(comp);
    		Log.i("NotificationService", "curappid 不一样哦，强制打开 appid="+appid);
		
		Bundle b = new Bundle();
		b.putInt("type",notifytype);
		b.putString("title",title);
		b.putString("body",body);
		
		mainIntent.putExtras(b);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent intent=PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		noti.setLatestEventInfo(context, title, body, intent);
		// 通过NotificationManager发送Notification
		manager.notify(0, noti);
		
		XXAndroidDevice.onEvent("recover");
		
	}

    @Override
	public void onStart(Intent intent,int startId){
    	Log.v("NotificationService","onStart id="+startId);
    	
    	String title = new String("");
    	String body = new String("");
    	String appid = new String("");
		int notifytype = 0;
		int gold = 0;
		
		if (intent == null){
			Log.e("NotificationService","不存在intent");
		}else{
			Bundle b = intent.getExtras();
	    	if (b != null){
	    		notifytype = b.getInt("type",0);
	    		gold = b.getInt("gold",0);
	    		title = b.getString("title","");
	    		// Body and appid are read only when a title is present. For example, type 3 with
	    		// no title still reaches NotifyRecoverLife, with empty strings; type 100 with gold
	    		// 50 goes to addCoin.
	    		if (title != null && title.length() > 0){
	    			body = b.getString("body","");
	    			appid = b.getString("appid","");
	    		}
	    	}
	    	Log.e("NotificationService","存在intent notifytype="+notifytype+",title="+title+",appid="+appid+",gold="+gold);
		}
    	
    	if (notifytype==100 && gold>0){
    		addCoin(appid,notifytype,gold);
    	}else if (notifytype>0){
    		NotifyRecoverLife(appid,title,body,notifytype);
    	}
    	
    	// All work runs synchronously above, so the service stops right after posting.
    	stopSelf();
	}
}
