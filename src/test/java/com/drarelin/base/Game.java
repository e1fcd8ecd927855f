package com.drarelin.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part in the tests: starts the main screen as the launcher's intent would, and
 * reads what reached the game's native side (the stand-in library logs it under "game").
 */
final class Game {
	/** Starts XXAndroidActivityBase afresh: the statics of an earlier test's screen are dropped. */
	static XXAndroidActivityBase start(Intent intent) throws Exception {
		AndroidAdManager.m_manager = new AndroidAdManager();
		XXAndroidDevice.api = null;
		XXAndroidDevice.clearinitGold();
		for (String name : new String[] { "m_tm", "mSsoHandler", "mWeiboShareAPI", "mAccessToken" }) {
			Field field = XXAndroidDevice.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		Field names = XXAndroidDevice.class.getDeclaredField("m_pAllName");
		names.setAccessible(true);
		((List<?>) names.get(null)).clear();
		Intent start = intent == null ? new Intent() : intent;
		return Robolectric.buildActivity(XXAndroidActivityBase.class, start).setup().get();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** What was logged under the tag, oldest first. */
	static List<String> logged(String tag) {
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			logged.add(item.msg);
		}
		return logged;
	}

	/** What the game was told, oldest first. */
	static List<String> said() {
		return logged("game");
	}

	static String last() {
		List<String> said = said();
		return said.isEmpty() ? null : said.get(said.size() - 1);
	}
}
