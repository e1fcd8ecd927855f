/*
 * Checks the static device helpers against Robolectric's shadowed system services. Each test
 * starts a fresh game with Game.start and prepares a shadow, such as screen qualifiers, package
 * meta-data, telephony, connectivity, location, a contacts provider or storage. It then calls the
 * helper and compares its return value, the intent it started or the last message that reached the
 * native side.
 */
package com.drarelin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	@Test
	@Config(qualifiers = "w320dp-h470dp-hdpi")
	public void screenAndAdSlotSizesFollowTheDensity() throws Exception {
		Game.start(null);
		assertEquals(480.0, XXAndroidDevice.getScreenWidth(), 0);
		assertEquals(705.0, XXAndroidDevice.getScreenHeight(), 0);
		assertEquals(150, XXAndroidDevice.dip2px(100));
		assertEquals(67, XXAndroidDevice.px2dip(100));
		// Slot type 1 is 300 wide and type 0 is 50 high, type 2 spans the whole screen, and type 7
		// gives 0.
		assertEquals(300.0, XXAndroidDevice.getAdWidth(1), 0);
		assertEquals(50.0, XXAndroidDevice.getAdHeight(0), 0);
		assertEquals(480.0, XXAndroidDevice.getAdWidth(2), 0);
		assertEquals(705.0, XXAndroidDevice.getAdHeight(2), 0);
		assertEquals(0.0, XXAndroidDevice.getAdWidth(7), 0);
	}

	@Test
	public void appFactsComeFromTheManifest() throws Exception {
		Game.start(null);
		assertEquals("com.l.sjmao.android", XXAndroidDevice.getAppid());
		// getAppName returns the package name here, and the version code comes back both as the
		// int 1 and the string "1".
		assertEquals("com.l.sjmao.android", XXAndroidDevice.getAppName());
		assertEquals(1, XXAndroidDevice.getAppNumVersion());
		assertEquals("1", XXAndroidDevice.getVersionCode());
		assertEquals("1.0", XXAndroidDevice.getVersionName());
		assertEquals("default", XXAndroidDevice.getUmengChannel());
		assertEquals("1234567890", XXAndroidDevice.getWeiBoKey());
	}

	@Test
	public void configDataKeepsWhatFollowsTheColon() throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		// The meta-data is edited in the shadow's package info after start, and the helpers still
		// see the values, so they read it on each call.
		Bundle meta = shadowOf(game.getPackageManager()).getInternalMutablePackageInfo("com.l.sjmao.android").applicationInfo.metaData;
		meta.putString("server", "host:a:b");
		meta.putString("plain", "text");
		meta.putInt("level", 3);
		// A string value keeps only what follows its first colon, so "host:a:b" gives "a:b"; a
		// string without a colon comes back whole, an int becomes its text, and a missing key
		// gives an empty string.
		assertEquals("a:b", XXAndroidDevice.getDrarelinConfData("server"));
		assertEquals("text", XXAndroidDevice.getDrarelinConfData("plain"));
		assertEquals("3", XXAndroidDevice.getDrarelinConfData("level"));
		assertEquals("", XXAndroidDevice.getDrarelinConfData("missing"));

		// need_delay_paymm is true only while an mmpay entry exists and InitMMPay has not run
		// since.
		assertFalse(XXAndroidDevice.isSupposeMMPay());
		assertFalse(game.need_delay_paymm());
		meta.putString("mmpay", "mm:1");
		assertTrue(game.need_delay_paymm());
		game.InitMMPay();
		assertFalse(game.need_delay_paymm());
	}

	@Test
	public void deviceIdIsTheStoredOneElseTelephonys() throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		// With no id stored, the telephony device id is used.
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		XXAndroidDevice.initOtherData();
		assertEquals("860000000000001", XXAndroidDevice.getDeviceId());
		// The data path ends in the package name with its dots turned into underscores, and the
		// directory is created.
		assertTrue(XXAndroidDevice.DATA_PATH.endsWith("/txiaoxian/com_l_sjmao_android/"));
		assertTrue(new File(XXAndroidDevice.DATA_PATH).isDirectory());

		// A stored id wins over the telephony one, but only once Game.start and initOtherData run
		// again.
		game.setDeviceID("stored-id");
		Game.start(null);
		XXAndroidDevice.initOtherData();
		assertEquals("stored-id", XXAndroidDevice.getDeviceId());
	}

	@Test
	public void networkCheckAnswersOneOnlyWithoutAConnection() throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		// Type 1000 answers 1 only when there is no active network and 0 otherwise, while type 1
		// answers 0 even offline.
		assertEquals(0, XXAndroidDevice.Notify_normal_notify(1000, "", "", ""));
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(1, XXAndroidDevice.Notify_normal_notify(1000, "", "", ""));
		assertEquals(0, XXAndroidDevice.Notify_normal_notify(1, "", "", ""));
	}

	@Test
	public void installedAppsAreFound() throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		PackageInfo other = new PackageInfo();
		other.packageName = "com.other.game";
		shadowOf(game.getPackageManager()).installPackage(other);
		// Both lookups find a package installed through the shadow, and neither matches an empty
		// name.
		assertTrue(XXAndroidDevice.isAvilible("com.other.game"));
		assertFalse(XXAndroidDevice.isAvilible("com.absent.game"));
		assertTrue(XXAndroidDevice.haveExistApp("com.other.game"));
		assertFalse(XXAndroidDevice.haveExistApp("com.absent.game"));
		assertFalse(XXAndroidDevice.haveExistApp(""));
	}

	@Test
	public void locationFixOrDisabledProviderReachesTheGame() throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		LocationManager locations = (LocationManager) game.getSystemService(Context.LOCATION_SERVICE);
		// Fixes from every provider after one request still produce a single native update, with
		// code 0 and both coordinates printed to six places.
		game.CheckLocalPostion();
		for (String provider : locations.getAllProviders()) {
			Location fix = new Location(provider);
			fix.setLatitude(31.25);
			fix.setLongitude(121.5);
			shadowOf(locations).simulateLocation(fix);
		}
		Game.idle(0);
		assertEquals("[nativeLocalPosUpdate 0 31.250000 121.500000]", Game.said().toString());

		// When every provider is disabled the game gets code 0 with both coordinates 0, and the
		// two checks give exactly two updates in all.
		game.CheckLocalPostion();
		for (String provider : locations.getAllProviders()) {
			shadowOf(locations).setProviderEnabled(provider, false);
		}
		Game.idle(0);
		assertEquals("nativeLocalPosUpdate 0 0.000000 0.000000", Game.last());
		assertEquals(2, Game.said().size());
	}

	/** The phone book: Ann and Cat have numbers, Bob has none. */
	public static class PhoneBook extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor rows = new MatrixCursor(projection);
			rows.addRow(new Object[] { "Ann", "123", 0, 1 });
			rows.addRow(new Object[] { "Bob", null, 0, 2 });
			rows.addRow(new Object[] { "Cat", "456", 0, 3 });
			return rows;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void contactsSmsAndVibration() throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
		// The contact without a number is left out of the JSON.
		assertEquals("{\"Contacts\":[{\"contactName\":\"Ann\",\"phoneNumber\":\"123\"},"
				+ "{\"contactName\":\"Cat\",\"phoneNumber\":\"456\"}]}", XXAndroidDevice.getMobileContact());

		// The message goes through the default SmsManager, and a toast confirms it.
		XXAndroidDevice.sendSMS("10086", "come and play");
		assertEquals("10086", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("短信邀请发送成功", ShadowToast.getTextOfLatestToast());

		XXAndroidDevice.vibrate();
		// vibrate runs the vibrator for 500 ms.
		assertEquals(500, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void galleryAvatarIsSavedAndItsPathGoesToTheGame() throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		// Source 2 starts a gallery pick with request code 220 and an output URI, which the test
		// fills with a 560x560 JPEG as a picker would.
		XXAndroidDevice.getPhotoAvatar(2);
		ShadowActivity.IntentForResult pick = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(220, pick.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		Uri output = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

		File picked = new File(output.getPath());
		picked.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap.createBitmap(560, 560, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// On RESULT_OK the picture is saved as currentImage.jpg in the app's files directory, and
		// its absolute path goes to nativeAvatarGetFinish.
		shadowOf(game).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
		File saved = new File(game.getFilesDir(), "currentImage.jpg");
		assertEquals("nativeAvatarGetFinish " + saved.getAbsolutePath(), Game.last());
		assertTrue(saved.length() > 0);

		XXAndroidDevice.getPhotoAvatar(2);
		// A cancelled pick passes a null path.
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("nativeAvatarGetFinish null", Game.last());
	}

	@Test
	public void cameraAvatarWithoutStorageGivesNull() throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		// Source 1, the camera, needs mounted external storage; without it nothing is started and
		// a null path is reported at once.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		XXAndroidDevice.getPhotoAvatar(1);
		assertEquals(null, shadowOf(game).getNextStartedActivity());
		assertEquals("nativeAvatarGetFinish null", Game.last());
	}

	@Test
	public void storeOpensTheMarketPageOrTheFixedApp() throws Exception {
		XXAndroidActivityBase game = Game.start(null);
		// gotoDownApp opens the market details page of the given package.
		XXAndroidDevice.gotoDownApp("com.other.game");
		Intent market = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.other.game", market.getDataString());

		// gotoPlayApp starts a fixed activity class whatever package is passed.
		XXAndroidDevice.gotoPlayApp("com.other.game");
		assertEquals("com.skype.android.verizon.SkypeActivity", shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}
}
