/*
 * Tests the Weibo calls of XXAndroidDevice against a local HttpServer. setUp binds a free port,
 * records each request as method, URI and body, and replies with the current status and answer
 * fields. It then points the API base property at the server before the game starts. Some calls
 * run on AndroidAdManager's Weibo handler, so those tests drain its looper before asserting.
 * Results reach the game as native calls, which are read back through Game.said and Game.last.
 * storeToken saves a valid token for the tests that need one.
 */
package com.drarelin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.sun.net.httpserver.HttpServer;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Weibo's open API is played by a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class WeiboTest {
	private HttpServer server;
	private final List<String> requests = new ArrayList<String>();
	/**
	 * status and answer are read on every exchange, so a test can change them before its call to
	 * get an error reply.
	 */
	private int status = 200;
	private String answer = "{\"name\":\"Ann\"}";
	private XXAndroidActivityBase game;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, and the number is read back below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// The body is read fully before the reply, so a POST's form text appears in the
			// record.
			in.transferTo(body);
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
			byte[] reply = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(status, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		// AbsOpenAPI replaces its https base with this value, so every API call comes to this
		// server.
		System.setProperty("weibo.api.base", "http://127.0.0.1:" + server.getAddress().getPort());
		game = Game.start(null);
	}

	@After
	public void tearDown() {
		server.stop(0);
		// Cleared so that later tests in the same JVM do not reach a stopped server.
		System.clearProperty("weibo.api.base");
	}

	private void storeToken() {
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setToken("tok");
		token.setUid("42");
		// One hour ahead, so isSessionValid holds for the whole test.
		token.setExpiresTime(System.currentTimeMillis() + 3600000);
		AccessTokenKeeper.writeAccessToken(game, token);
	}

	private void waitForWeibo() {
		// Runs the tasks queued on the Weibo handler's looper, so the requests posted there finish
		// before the assertions.
		shadowOf(AndroidAdManager.m_manager.m_weibo_handler.getLooper()).idle();
	}

	@Test
	public void loginStoresTheTokenAndTellsTheGameTheUid() {
		XXAndroidDevice.initWeiboToken();
		// With nothing stored, the loaded token counts as expired.
		assertTrue(XXAndroidDevice.isTokenExpired());
		XXAndroidDevice.weiboSSOLogin();
		ShadowActivity.IntentForResult auth = shadowOf(game).getNextStartedActivityForResult();
		assertEquals("com.sina.weibo", auth.intent.getPackage());
		assertEquals("1234567890", auth.intent.getStringExtra("appKey"));
		Intent granted = new Intent().putExtra("access_token", "tok").putExtra("uid", "42").putExtra("expires_in", "3600");
		// Returning the captured intent as a result reaches SsoHandler's callback; expires_in 3600
		// gives a token that expires an hour from now.
		shadowOf(game).receiveResult(auth.intent, Activity.RESULT_OK, granted);
		// Order matters: the uid reaches the game before the success code 0.
		assertEquals("[nativeOnWeiBoTokenGet 42, nativeOnWeiBoClientResult 0]", Game.said().toString());
		assertFalse(XXAndroidDevice.isTokenExpired());
		assertEquals("tok", AccessTokenKeeper.readAccessToken(game).getToken());

		XXAndroidDevice.weiboSSOLogin();
		// An OK result whose extras hold only an error, and later a cancel with no data, both
		// report -1.
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
		assertEquals("nativeOnWeiBoClientResult -1", Game.last());
		XXAndroidDevice.weiboSSOLogin();
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("nativeOnWeiBoClientResult -1", Game.last());
	}

	@Test
	public void logoutRevokesAndClearsTheStoredToken() {
		storeToken();
		XXAndroidDevice.initWeiboToken();
		XXAndroidDevice.weiboSSOlogOut();
		waitForWeibo();
		// The revoke is a POST that carries the token in its form body.
		assertEquals("[POST /oauth2/revokeoauth2 access_token=tok]", requests.toString());
		// The cleared token reads back as empty, which makes isTokenExpired true.
		assertEquals("", AccessTokenKeeper.readAccessToken(game).getToken());
		assertTrue(XXAndroidDevice.isTokenExpired());
	}

	@Test
	public void userInfoAndFriendsAskWithTheStoredToken() {
		storeToken();
		XXAndroidDevice.getUserInfo();
		waitForWeibo();
		// The listener passes the body as the result and null as the error.
		assertEquals("nativeOnWeiBoHttpResult {\"name\":\"Ann\"} null", Game.last());
		XXAndroidDevice.getInterActiveFriendList();
		waitForWeibo();
		// Each GET carries source (the app key), token and uid in the order they were added; the
		// empty body shows as a trailing space.
		assertEquals("[GET /2/users/show.json?source=1234567890&access_token=tok&uid=42 , "
				+ "GET /2/friendships/friends/bilateral.json?source=1234567890&access_token=tok&uid=42&count=50&page=1&sort=0 ]",
				requests.toString());
		assertEquals(2, Game.said().size());
	}

	@Test
	public void anErrorBodyReportsItsError() {
		storeToken();
		// A 400 status makes AbsOpenAPI read the error stream, and the JSON's error field reaches
		// the game.
		status = 400;
		answer = "{\"error\":\"expired_token\",\"error_code\":21327}";
		XXAndroidDevice.inviteFriend("77");
		// No looper drain is needed: the invite completes within the call.
		assertTrue(requests.get(0).startsWith("POST /2/messages/invite.json access_token=tok&uid=77&data="));
		assertEquals("nativeOnWeiBoHttpResult null expired_token", Game.last());

		// With the server stopped the connection fails, and the error slot then carries the
		// IOException's text instead of null.
		server.stop(0);
		XXAndroidDevice.inviteFriend("77");
		assertTrue(Game.last().startsWith("nativeOnWeiBoHttpResult null "));
		assertFalse(Game.last().endsWith(" null"));
	}

	@Test
	public void withoutAStoredTokenNothingIsSent() {
		XXAndroidDevice.getUserInfo();
		waitForWeibo();
		XXAndroidDevice.inviteFriend("77");
		// Without a valid token, neither call reaches the server or the game.
		assertTrue(requests.isEmpty());
		assertTrue(Game.said().isEmpty());
	}

	@Test
	public void sharingGoesToTheInstalledClientAndItsReplyToTheGame() {
		PackageInfo weibo = new PackageInfo();
		weibo.packageName = "com.sina.weibo";
		// Registering the package makes isWeiboAppInstalled true, so the share goes to the client.
		shadowOf(game.getPackageManager()).installPackage(weibo);
		XXAndroidDevice.sendWeiboMessage("come and play", false);
		Intent shared = shadowOf(game).getNextStartedActivity();
		assertEquals("come and play", shared.getStringExtra("text"));
		// Success is reported as soon as the request is handed to the client, before any reply.
		assertEquals("nativeOnWeiBoClientResult 0", Game.last());

		// An intent without the error-code extra is ignored, so only one result is recorded.
		game.onNewIntent(new Intent());
		assertEquals(1, Game.said().size());
		game.onNewIntent(new Intent().putExtra("_weibo_resp_errcode", 2));
		assertEquals("nativeOnWeiBoClientResult 2", Game.last());
	}

	@Test
	public void sharingWithoutTheClientPromptsAndReportsAnError() {
		XXAndroidDevice.sendWeiboMessage("come and play", false);
		// Without the client, a dialog asks for the install and the game gets an error string.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("nativeOnWeiBoHttpResult null need install weibo", Game.last());
	}
}
