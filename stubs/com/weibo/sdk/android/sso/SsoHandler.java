/*
 * Stand-in for the Weibo Android SDK's SsoHandler (no SDK is served here): single sign-on through
 * the Weibo client. This plain sign-in stand-in opens nothing and reaches no server: authorize
 * completes at once with a new access token for this device's stand-in Weibo account (a uid fixed
 * by the app key and the device id), valid for 30 days. The app's stub server accepts that uid and
 * token at checkLogin.do.
 */
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.api.UsersAPI;

import java.util.UUID;

public class SsoHandler {

	private static final String EXPIRES_IN = "2592000";

	private final Activity activity;
	private final Weibo weibo;

	public SsoHandler(Activity activity, Weibo weibo) {
		this.activity = activity;
		this.weibo = weibo;
	}

	public void authorize(WeiboAuthListener listener) {
		String deviceId = Settings.Secure.getString(activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		int hash = (weibo.getAppKey() + ":" + deviceId).hashCode() & 0x7fffffff;
		long uid = 1000000000L + hash % 900000000L;
		String token = UUID.randomUUID().toString().replace("-", "");

		weibo.accessToken = new Oauth2AccessToken(token, EXPIRES_IN);

		Bundle values = new Bundle();
		values.putString("access_token", token);
		values.putString("expires_in", EXPIRES_IN);
		values.putString("uid", String.valueOf(uid));
		values.putString("userName", UsersAPI.screenNameOf(uid));
		listener.onComplete(values);
	}

	/**
	 * authorize has already answered, so there is nothing left to hand on.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
