/*
 * Covers the coin reminder and the gold that reaches the game. createNotify stores the gold and
 * due time in the addgold preferences and sets an alarm whose intent starts normalNotifiService.
 * That service posts a notification whose tap opens StartupActivity. A reminder whose time has
 * passed, or a gold extra on the start intent, is handed over once the game is ready.
 */
package com.drarelin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.drarelin.zhuamaolevel.normalNotifiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderAndGoldTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	private NotificationManager notices() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private SharedPreferences stored() {
		return app.getSharedPreferences("addgold", 0);
	}

	/** Runs the service as the alarm would, and tells whether it stopped itself. */
	private boolean runNotifyService(Intent intent) {
		ServiceController<normalNotifiService> service = Robolectric.buildService(normalNotifiService.class, intent);
		service.create().startCommand(0, 1);
		return shadowOf(service.get()).isStoppedBySelf();
	}

	@Test
	public void coinReminderAlarmPostsNoticeThatOpensTheLauncherWithTheGold() throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		// Lets the 500 ms startup delay pass first, because that delayed work cancels scheduled
		// alarms and would remove the one checked below.
		Game.idle(500);
		long now = System.currentTimeMillis() / 1000;
		// Type 100, due in 3600 s and worth 500 gold; atime is kept in seconds, so it must be
		// within one second of now plus 3600.
		game.createNotify("title", "body", 100, 3600, 500);

		assertEquals(500, stored().getInt("agold", 0));
		assertTrue(Math.abs(stored().getLong("atime", 0) - (now + 3600)) <= 1);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("android.intent.normal.com.l.sjmao.android", fired.getAction());
		// The alarm's action has to resolve to normalNotifiService through the manifest.
		ResolveInfo target = app.getPackageManager().resolveService(fired, 0);
		assertEquals(normalNotifiService.class.getName(), target.serviceInfo.name);

		assertTrue(runNotifyService(fired));
		// The notice gets id 0 and carries the gold and type on to StartupActivity.
		Notification notice = shadowOf(notices()).getNotification(0);
		Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(StartupActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(500, tap.getIntExtra("gold", 0));
		assertEquals(100, tap.getIntExtra("type", 0));
	}

	@Test
	public void otherTypesPostTheRecoveryNoticeAndTypeZeroNothing() {
		// Type 2 needs no running game: the intent alone carries the title, the body and the
		// package whose StartupActivity the tap opens.
		Intent recover = new Intent("android.intent.normal.com.l.sjmao.android");
		recover.putExtra("type", 2);
		recover.putExtra("title", "lives");
		recover.putExtra("body", "full again");
		recover.putExtra("appid", "com.l.sjmao.android");
		assertTrue(runNotifyService(recover));
		Intent tap = shadowOf(shadowOf(notices()).getNotification(0).contentIntent).getSavedIntent();
		assertEquals("com.l.sjmao.android", tap.getComponent().getPackageName());
		assertEquals("com.drarelin.base.StartupActivity", tap.getComponent().getClassName());
		assertEquals("full again", tap.getStringExtra("body"));

		notices().cancelAll();
		// Type 0 posts nothing even though gold is given, yet the service still stops itself.
		Intent coinWithoutGold = new Intent().putExtra("type", 0).putExtra("gold", 100);
		assertTrue(runNotifyService(coinWithoutGold));
		assertEquals(0, shadowOf(notices()).size());
	}

	@Test
	public void initDelayCancelsTheRemindersAndStartsTheServices() throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		// The alarm from createNotify exists until the 500 ms delay passes, and that same delay
		// logs one MessageManager line, the update listener and a feedback sync.
		game.createNotify("title", "body", 100, 3600, 500);
		assertEquals(1, alarms().getScheduledAlarms().size());
		Game.idle(500);
		assertEquals(0, alarms().getScheduledAlarms().size());
		assertEquals(1, Game.logged("MessageManager").size());
		assertTrue(Game.logged("UmengUpdateAgent").contains("setUpdateListener true"));
		assertEquals("[sync]", Game.logged("FeedbackAgent").toString());
	}

	@Test
	public void startGoldIsHeldUntilTheGameIsReady() throws Exception {
		// A gold extra on the start intent is held for getinitGold and is not sent to the native
		// side.
		Intent start = new Intent().putExtra("gold", 300);
		Game.start(start);
		assertEquals(300, XXAndroidDevice.getinitGold());
		assertNull(Game.last());
	}

	@Test
	public void aPassedReminderGivesItsGoldToTheReadyGameOnce() throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		// Due 5 s ago with the game ready: onResume sends nativeGainCoin with type -1 and 200,
		// then resets atime to 0, so a second resume gives nothing.
		stored().edit().putInt("agold", 200).putLong("atime", System.currentTimeMillis() / 1000 - 5).commit();
		AndroidAdManager.m_manager.mcocosInitFinished = true;
		game.onResume();
		assertEquals("nativeGainCoin -1 200", Game.last());
		assertEquals(0, stored().getLong("atime", -1));
		game.onResume();
		assertEquals(1, Game.said().size());
	}

	@Test
	public void aReminderStillAheadGivesNothing() throws Exception {
		// Stored before start and due in 60 s: no gold is held, and agold stays as stored.
		stored().edit().putInt("agold", 200).putLong("atime", System.currentTimeMillis() / 1000 + 60).commit();
		Game.start(null);
		assertEquals(0, XXAndroidDevice.getinitGold());
		assertEquals(200, stored().getInt("agold", 0));
	}
}
