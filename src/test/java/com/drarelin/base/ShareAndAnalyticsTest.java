/*
 * Checks the WeChat sharing, analytics, feedback and offer-wall helpers. WeChat is made present by
 * installing a package of a given version code in the shadow package manager before registerWXApp.
 * Each share is read back from the intent it starts. Analytics and the wall are read from their
 * libraries' log tags.
 */
package com.drarelin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.fb.FeedbackActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ShareAndAnalyticsTest {
	/**
	 * A version of 0 installs nothing, so the app counts as missing.
	 */
	private XXAndroidActivityBase startWithWeChat(int version) throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		if (version > 0) {
			PackageInfo wechat = new PackageInfo();
			wechat.packageName = "com.tencent.mm";
			wechat.versionCode = version;
			shadowOf(game.getPackageManager()).installPackage(wechat);
		}
		XXAndroidDevice.registerWXApp("wx-app");
		return game;
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void wideScreenshotIsCroppedHalvedAndThumbnailedForTheTimeline() throws Exception {
		XXAndroidActivityBase game = startWithWeChat(0x21020001);
		assertTrue(XXAndroidDevice.isWXAppInstalled());
		assertTrue(XXAndroidDevice.isFriendsCircleSupported());
		File picture = new File(game.getCacheDir(), "shot.png");
		Bitmap noisy = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		java.util.Random random = new java.util.Random(1);
		// Random opaque pixels barely compress, so the thumbnail has to be reduced to stay under
		// the 32 KB checked below.
		for (int y = 0; y < 720; y++) {
			for (int x = 0; x < 1280; x++) {
				noisy.setPixel(x, y, random.nextInt() | 0xff000000);
			}
		}
		try (FileOutputStream out = new FileOutputStream(picture)) {
			noisy.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		XXAndroidDevice.sendWXImg(picture.getPath(), true);
		Intent sent = shadowOf(game).getNextStartedActivity();
		// A timeline share uses scene 1 and a chat share scene 0, and the transaction id starts
		// with img.
		assertEquals(1, sent.getIntExtra("scene", -1));
		byte[] image = sent.getByteArrayExtra("imageData");
		Bitmap shared = BitmapFactory.decodeByteArray(image, 0, image.length);
		// Borders of (1280 - 405) / 2 = 437 leave 406x720, halved 203x360.
		assertEquals(203, shared.getWidth());
		assertEquals(360, shared.getHeight());
		assertTrue(sent.getByteArrayExtra("thumbData").length < 32 * 1024);
		assertTrue(sent.getStringExtra("transaction").startsWith("img"));

		XXAndroidDevice.sendWXImg(picture.getPath(), false);
		assertEquals(0, shadowOf(game).getNextStartedActivity().getIntExtra("scene", -1));

		// A picture narrower than the screen's ratio is shared whole, halved.
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// At 100 by 400 the ratio is 0.25, narrower than 0.5625, so nothing is cropped and
			// halving gives 50 wide.
			Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		XXAndroidDevice.sendWXImg(picture.getPath(), true);
		image = shadowOf(game).getNextStartedActivity().getByteArrayExtra("imageData");
		assertEquals(50, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
	}

	@Test
	public void withoutWeChatNothingIsSent() throws Exception {
		XXAndroidActivityBase game = startWithWeChat(0);
		assertFalse(XXAndroidDevice.isWXAppInstalled());
		assertFalse(XXAndroidDevice.isFriendsCircleSupported());
		// Without the app no intent is started, even for a file that does not exist.
		XXAndroidDevice.sendWXImg("/no/such/file.png", true);
		XXAndroidDevice.sendWeixinMusicData("t", "b", "", "u", "u2", false);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void musicAndWebPageCarryTheirLinks() throws Exception {
		XXAndroidActivityBase game = startWithWeChat(0x21000000);
		// The lower installed version still allows the chat share below but not the timeline.
		assertFalse(XXAndroidDevice.isFriendsCircleSupported());
		XXAndroidDevice.sendWeixinMusicData("Song", "Sing", "/no/thumb.png", "http://m/hi", "http://m/lo", false);
		Intent music = shadowOf(game).getNextStartedActivity();
		assertEquals("Song", music.getStringExtra("title"));
		assertEquals("http://m/hi", music.getStringExtra("musicUrl"));
		assertEquals("http://m/lo", music.getStringExtra("musicLowBandDataUrl"));
		// A thumbnail path that does not exist leaves thumbData unset.
		assertNull(music.getByteArrayExtra("thumbData"));

		// Robolectric's PackageManager serves an app's icon only once it is told which it is.
		shadowOf(game.getPackageManager()).setApplicationIcon("com.l.sjmao.android",
				game.getResources().getDrawable(com.l.sjmao.android.R.drawable.icon));
		// The page's thumbnail, 48 pixels wide, depends on the app icon registered just above.
		XXAndroidDevice.sendWebDataReq("Page", "Read", "http://w/p", "", true);
		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals("http://w/p", page.getStringExtra("webpageUrl"));
		byte[] thumb = page.getByteArrayExtra("thumbData");
		assertEquals(48, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
	}

	@Test
	public void analyticsReachMobclickAgentOnlyWithAnActivity() throws Exception {
		// Without an activity, events are not logged and online parameters read as empty.
		XXAndroidDevice.init(null);
		XXAndroidDevice.onEvent("level", "3");
		assertFalse(Game.logged("MobclickAgent").contains("onEvent level label=3"));
		assertEquals("", XXAndroidDevice.getConfigParams("key"));

		Game.start(null);
		XXAndroidDevice.onEvent("level", "3");
		// Keys and values are paired into a map, an empty value array logs no event at all, and a
		// duration is logged under __ct__.
		XXAndroidDevice.onEventArray("shop", new String[] { "item" }, new String[] { "sword" });
		XXAndroidDevice.onEventArray("shop", new String[] { "item" }, new String[0]);
		XXAndroidDevice.onEventDuration("play", 42);
		assertTrue(Game.logged("MobclickAgent").contains("onEvent level label=3"));
		assertTrue(Game.logged("MobclickAgent").contains("onEvent shop map={item=sword}"));
		assertTrue(Game.logged("MobclickAgent").contains("onEvent play map={__ct__=42}"));
		assertEquals(1, Game.logged("MobclickAgent").stream().filter(m -> m.startsWith("onEvent shop")).count());
		// The online parameter stays empty after start too.
		assertEquals("", XXAndroidDevice.getConfigParams("key"));
	}

	@Test
	public void feedbackAndAppWallOpen() throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		// Feedback opens the library's FeedbackActivity.
		XXAndroidDevice.startFeedback();
		assertEquals(FeedbackActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		// An empty slot and slot10 open nothing, while slot7 opens the wall with type 7.
		XXAndroidDevice.startUmengWallExchange("");
		XXAndroidDevice.startUmengWallExchange("slot10");
		assertTrue(Game.logged("ExchangeViewManager").isEmpty());
		XXAndroidDevice.startUmengWallExchange("slot7");
		assertEquals("[open wall type=7 slot=slot7]", Game.logged("ExchangeViewManager").toString());
	}
}
