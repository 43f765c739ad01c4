/*
 * Stand-in for the Weibo Android SDK's WeiboParameters (no SDK is served here): request
 * parameters in the order they were added. Own code, written from the app's calls.
 */
package com.weibo.sdk.android;

import java.util.LinkedHashMap;

public class WeiboParameters extends LinkedHashMap<String, String> {

	public void add(String key, String value) {
		put(key, value);
	}
}
