/*
 * Stand-in for the Weibo Android SDK's Weibo class (no SDK is served here): the shared instance
 * that holds the app key, the OAuth redirect URL and the current access token. Own code, written
 * from the app's calls.
 */
package com.weibo.sdk.android;

public class Weibo {

	/** The redirect URL given to getInstance; the app's web login watches for it. */
	public static String redirecturl = "";

	private static Weibo instance;

	String appKey;

	public Oauth2AccessToken accessToken;

	private Weibo() {
	}

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		instance.appKey = appKey;
		redirecturl = redirectUrl;
		return instance;
	}

	public String getAppKey() {
		return appKey;
	}
}
