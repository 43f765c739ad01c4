/*
 * Stand-in for the Weibo Android SDK's WeiboDialogError (no SDK is served here): an error of the
 * authorize dialog. The stand-in's authorize never fails this way; the type is what the app's
 * listeners name.
 */
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {

	public WeiboDialogError(String message) {
		super(message);
	}
}
