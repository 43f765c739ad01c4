/*
 * Stand-in for the Weibo Android SDK's WeiboException (no SDK is served here): an error answer of
 * the Weibo API, with its error code (e.g. 20506, already following). Own code, written from the
 * app's calls.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	private final int statusCode;

	public WeiboException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
