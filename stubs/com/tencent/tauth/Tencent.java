/*
 * Stand-in for the Tencent (QQ) Open SDK's Tencent class (no SDK is served here). This plain
 * sign-in stand-in opens nothing and reaches no server: login completes at once with a new access
 * token for this device's stand-in QQ account (an openid fixed by the app id and the device id),
 * valid for 90 days, as the JSONObject {"ret", "openid", "access_token", "expires_in"}. The app's
 * stub server accepts that openid and token at checkLogin.do.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class Tencent {

	private static final long EXPIRES_IN = 7776000L;

	private final String appId;
	private final QQToken token = new QQToken();

	private Tencent(String appId) {
		this.appId = appId;
	}

	/**
	 * Ignores the context, which the QQ SDK keeps and uses.
	 */
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public QQToken getQQToken() {
		return token;
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	/**
	 * Calls the listener before returning, where the QQ SDK opens QQ's authorization screen and
	 * reports the outcome later.
	 */
	public int login(Activity activity, String scope, IUiListener listener) {
		String deviceId = Settings.Secure.getString(activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String openId = hex(UUID.nameUUIDFromBytes((appId + ":" + deviceId).getBytes()));
		String accessToken = hex(UUID.randomUUID());
		token.set(openId, accessToken, EXPIRES_IN);

		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", openId);
			response.put("access_token", accessToken);
			response.put("expires_in", String.valueOf(EXPIRES_IN));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(response);
		return 0;
	}

	public void logout(Context context) {
		token.clear();
	}

	private static String hex(UUID uuid) {
		return uuid.toString().replace("-", "").toUpperCase(Locale.US);
	}
}
