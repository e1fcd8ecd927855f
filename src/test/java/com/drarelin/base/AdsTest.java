/*
 * Exercises AndroidAdManager with each of the three ad types under Robolectric. Each test starts a
 * fresh game screen, shows ads through the manager and then calls the ad's listener by hand, as
 * the network would. It checks the BaseADInfo status, the view's visibility and whether the view
 * still sits in m_ad_layout. Status reads 0 after a request, 1 after a receipt and -1 after a
 * failure.
 */
package com.drarelin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.google.ads.AdView;
import com.zhuamob.android.ZhuamobLayout;
import com.zhuamob.android.ZhuamobListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The tests drive each stand-in's listener where the ad network would. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private AndroidAdManager manager;

	/**
	 * Game.start replaces the manager singleton, so the field has to be read after it.
	 */
	@Before
	public void setUp() throws Exception {
		Game.start(null);
		manager = AndroidAdManager.m_manager;
	}

	private void show(int id, int type, int timeout) {
		manager.ShowAd(id, type, 0, BaseADInfo.AD_DIRECTION_BOTTOM, -1, -1, timeout, "key" + id, "", "menu");
	}

	/**
	 * Finds the Mogo view by its tag in the shared container; the lookup gives null once the view
	 * is detached.
	 */
	private AdsMogoLayout mogo() {
		return (AdsMogoLayout) manager.m_ad_layout.findViewWithTag(2000);
	}

	@Test
	public void mogoBannerStatusFollowsItsListenerAndAFailedOneIsBuiltAnew() {
		show(1, AndroidAdManager.AD_TYPE_MOGO, 0);
		AdsMogoLayout view = mogo();
		BaseADInfo info = manager.m_ads.get(1).getAdInfo();
		AdsMogoListener listener = view.getAdsMogoListener();
		// A request counts one query and leaves status 0; the receipt sets status 1 and resets the
		// count to 0.
		listener.onRequestAd("net");
		assertEquals(0, info.m_ad_status);
		assertEquals(1, info.m_querytime);
		listener.onReceiveAd(view, "net");
		assertEquals(1, info.m_ad_status);
		assertEquals(0, info.m_querytime);

		// Showing a received banner again reuses its view. After a failure, the next show builds a
		// new view while the container still holds one child, so the failed view was removed.
		show(1, AndroidAdManager.AD_TYPE_MOGO, 0);
		assertSame(view, mogo());
		listener.onFailedReceiveAd();
		assertEquals(-1, manager.m_ads.get(1).getAdInfo().m_ad_status);
		show(1, AndroidAdManager.AD_TYPE_MOGO, 0);
		assertNotSame(view, mogo());
		assertEquals(1, manager.m_ad_layout.getChildCount());
	}

	@Test
	public void closingHidesAShownMogoBannerAndRemovesAFailingOne() {
		show(1, AndroidAdManager.AD_TYPE_MOGO, 0);
		AdsMogoLayout view = mogo();
		view.getAdsMogoListener().onReceiveAd(view, "net");
		// Closing a banner that has received an ad only hides it; the view stays attached and the
		// next show makes it visible again.
		manager.CloseAd(1);
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertSame(manager.m_ad_layout, view.getParent());

		show(1, AndroidAdManager.AD_TYPE_MOGO, 0);
		assertEquals(View.VISIBLE, view.getVisibility());
		// Five requests with no receipt between them make the next close detach the view instead
		// of hiding it.
		for (int i = 0; i < 5; i++) {
			view.getAdsMogoListener().onRequestAd("net");
		}
		manager.CloseAd(1);
		assertNull(view.getParent());

		show(1, AndroidAdManager.AD_TYPE_MOGO, 0);
		AdsMogoLayout reopened = mogo();
		reopened.getAdsMogoListener().onReceiveAd(reopened, "net");
		assertEquals(1, manager.m_ads.get(1).getAdInfo().m_ad_status);
	}

	@Test
	public void confirmedCloseDialogClosesTheBannerAndPausedResultsAreNotKept() {
		show(1, AndroidAdManager.AD_TYPE_MOGO, 0);
		AdsMogoLayout view = mogo();
		// onCloseAd asks first with a dialog, and idling the main looper lets the confirmed close
		// run.
		view.getAdsMogoListener().onCloseAd();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle(0);
		assertFalse(view.isADEnable());
		assertEquals(View.INVISIBLE, view.getVisibility());

		// After GamePause, a receipt leaves the status at 0.
		manager.GamePause();
		view.getAdsMogoListener().onReceiveAd(view, "net");
		assertEquals(0, manager.m_ads.get(1).getAdInfo().m_ad_status);
	}

	@Test
	public void zhuamaoBannerIsAttachedOnceAndAgainAfterClose() {
		show(2, AndroidAdManager.AD_TYPE_ZHUAMAO, 0);
		// A second show of the same Zhuamao id adds no second view.
		show(2, AndroidAdManager.AD_TYPE_ZHUAMAO, 0);
		ZhuamobLayout view = (ZhuamobLayout) manager.m_ad_layout.findViewWithTag(2002);
		assertEquals(1, manager.m_ad_layout.getChildCount());
		view.getZhuamobListener().onImpressionAd();
		assertEquals(1, manager.m_ads.get(2).getAdInfo().m_ad_status);

		// Close detaches the view and the next show attaches the same view again; a failed
		// impression both sets -1 and detaches it.
		manager.CloseAd(2);
		assertNull(view.getParent());
		show(2, AndroidAdManager.AD_TYPE_ZHUAMAO, 0);
		assertSame(manager.m_ad_layout, view.getParent());
		view.getZhuamobListener().onimpressioinFailed();
		assertEquals(-1, manager.m_ads.get(2).getAdInfo().m_ad_status);
		assertNull(view.getParent());
	}

	@Test
	public void admobRectangleGetsItsContainerAndHides() {
		show(3, AndroidAdManager.AD_TYPE_ADMOB, 0);
		// The AdMob view sits in its own container and is tagged with the ad id, and opening it
		// has already made one request; hiding and closing act on the container.
		ViewGroup container = (ViewGroup) manager.m_ad_layout.getChildAt(0);
		AdView ad = (AdView) container.getChildAt(0);
		assertEquals(3, ad.getTag());
		assertEquals(1, manager.m_ads.get(3).getAdInfo().m_querytime);
		ad.getAdListener().onReceiveAd(ad);
		assertEquals(1, manager.m_ads.get(3).getAdInfo().m_ad_status);
		manager.HideAd(3, true);
		assertEquals(View.INVISIBLE, container.getVisibility());
		manager.HideAd(3, false);
		assertEquals(View.VISIBLE, container.getVisibility());
		manager.CloseAd(3);
		assertEquals(0, manager.m_ad_layout.getChildCount());
	}

	@Test
	public void aDisplayTimeEndsTheAd() {
		// With a timeout of 5 seconds, the view is still attached at 4999 ms and has been removed
		// by AdShowTimeout one millisecond later.
		show(4, AndroidAdManager.AD_TYPE_ZHUAMAO, 5);
		View view = manager.m_ad_layout.findViewWithTag(2002);
		Game.idle(4999);
		assertSame(manager.m_ad_layout, view.getParent());
		Game.idle(1);
		assertNull(view.getParent());
	}
}
