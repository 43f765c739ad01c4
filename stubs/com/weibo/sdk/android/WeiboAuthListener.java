/*
 * Stand-in for the Weibo Android SDK's WeiboAuthListener (no SDK is served here): the outcome of
 * an authorize call. Own code, written from the app's listener (login/weibo/WeiboOauthListener).
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {

	/**
	 * @param values "access_token", "expires_in" (seconds), "uid" and "userName"
	 */
	void onComplete(Bundle values);

	void onError(WeiboDialogError e);

	void onWeiboException(WeiboException e);

	void onCancel();
}
