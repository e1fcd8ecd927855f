/*
 * Drives the app's cold start under Robolectric: StartupActivity is built from the package's
 * launch intent, and the main looper's clock is advanced so it opens XXAndroidActivityBase. That
 * activity is then built from the captured intent, and its splash overlay is checked against
 * AndroidAdManager's readiness flag. The flag is static state, so it is set before anything is
 * built. save drains the main looper and renders each screen's decor view to a PNG in target/.
 */
package com.drarelin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the launcher opens StartupActivity, which opens the main screen; each screen is saved
 * as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherOpensTheGameBehindItsSplash() throws Exception {
		// Set before any activity exists, because the splash in the game activity only clears once
		// this flag turns true, as the later steps show.
		AndroidAdManager.m_manager.mcocosInitFinished = false; // the game is still starting
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.l.sjmao.android");
		ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class, launch).setup();
		save(startup.get(), "start-loading-page.png");

		// The startup screen opens the game from a delayed task, so fake time must pass; idleFor
		// runs only the tasks due within these 800 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		Intent opened = shadowOf(startup.get()).getNextStartedActivity();
		assertEquals(XXAndroidActivityBase.class.getName(), opened.getComponent().getClassName());
		// Exact equality, so the intent must carry the no-animation flag and no other flag.
		assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, opened.getFlags());
		assertTrue(startup.get().isFinishing());
		System.out.println("StartupActivity opened " + opened);

		// Robolectric records started activities without launching them, so the game activity is
		// built here from the recorded intent.
		XXAndroidActivityBase game = Robolectric.buildActivity(XXAndroidActivityBase.class, opened).setup().get();
		assertNotEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertTrue(Game.logged("MobclickAgent").contains("onResume XXAndroidActivityBase"));
		assertTrue(Game.logged("AndroidAdManager").contains("GameResume"));
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// Index 0 is the GL view, so index 1 is the splash laid over it.
		ViewGroup splash = (ViewGroup) content.getChildAt(1);
		save(game, "start-splash.png");

		// Three seconds pass with the flag still false, and the splash keeps both children, so its
		// removal waits on readiness and not on a timer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("the splash stays until the game is ready", 2, splash.getChildCount());
		AndroidAdManager.m_manager.mcocosInitFinished = true;
		// Within 300 ms of the flag turning true, the splash has emptied.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(0, splash.getChildCount());
		// The back key is consumed (true) by the game activity.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		System.out.println("XXAndroidActivityBase showed its splash until the game was ready");
	}

	/**
	 * The looper is drained first so pending layout and posted work settle. The bitmap takes the
	 * decor's laid-out size, so a zero width or height makes createBitmap throw. The target
	 * directory must already exist, because FileOutputStream does not create it.
	 */
	static void save(Activity activity, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(bitmap));
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
