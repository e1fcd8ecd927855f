/*
 * Stand-in for the Weibo SDK's open API base. It does the real work: it sends the request with
 * HttpURLConnection and hands the response body to the listener. The system property
 * "weibo.api.base" replaces https://api.weibo.com, so that runs and tests point the API at a
 * server on this machine.
 */
package com.sina.weibo.sdk.openapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.net.RequestListener;

public abstract class AbsOpenAPI {
	public static final String API_BASE = "https://api.weibo.com";
	public static final String API_BASE_PROPERTY = "weibo.api.base";

	protected Oauth2AccessToken mAccessToken;

	public AbsOpenAPI(Oauth2AccessToken accessToken) {
		mAccessToken = accessToken;
	}

	/** GET sends the parameters in the query, POST in the body. */
	protected void request(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
		String base = System.getProperty(API_BASE_PROPERTY);
		if (base != null && url.startsWith(API_BASE)) {
			url = base + url.substring(API_BASE.length());
		}
		boolean get = "GET".equals(httpMethod);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(get ? url + "?" + params.encodeUrl() : url).openConnection();
			conn.setRequestMethod(httpMethod);
			if (!get) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(params.encodeUrl().getBytes("UTF-8"));
				out.close();
			}
			// Weibo answers an error with a status of 400 or more and the error in the body.
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				in.close();
			}
			conn.disconnect();
			listener.onComplete(body.toString("UTF-8"));
		} catch (IOException e) {
			listener.onIOException(e);
		}
	}
}
