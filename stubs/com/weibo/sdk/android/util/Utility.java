/*
 * Stand-in for the Weibo Android SDK's Utility (no SDK is served here): URL encoding of request
 * parameters and parsing of the OAuth redirect URL. Own code, written from the app's calls
 * (login/weibo/WeiboLoginActivity).
 */
package com.weibo.sdk.android.util;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

public class Utility {

	private Utility() {
	}

	/**
	 * "k1=v1&k2=v2", UTF-8 URL-encoded; null values are left out.
	 */
	public static String encodeUrl(WeiboParameters params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/**
	 * The parameters of the query and of the fragment of a URL, decoded, as strings. The token of
	 * a redirect comes in the fragment: "http://host/cb#access_token=...&expires_in=...&uid=...".
	 */
	public static Bundle parseUrl(String url) {
		Bundle values = new Bundle();
		int start = url.indexOf('?');
		if (start < 0) {
			start = url.indexOf('#');
		}
		if (start < 0) {
			return values;
		}
		try {
			for (String pair : url.substring(start + 1).replace('#', '&').split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					values.putString(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}
}
