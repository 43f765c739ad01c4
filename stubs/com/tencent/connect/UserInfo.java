/*
 * Stand-in for the Tencent (QQ) Open SDK's UserInfo (no SDK is served here): get_user_info
 * answers at once, on the caller's thread, with the JSONObject {"ret": 0, "nickname": ...} of the
 * signed-in stand-in QQ account, or error 100030 without a valid session. Nothing leaves the
 * machine.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.QQToken;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	/**
	 * Answers at once with a nickname built here, where the QQ SDK fetches it from Tencent's
	 * server.
	 */
	public void getUserInfo(IUiListener listener) {
		if (!token.isSessionValid()) {
			listener.onError(new UiError(100030, "not logged in"));
			return;
		}
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("nickname", "QQ用户" + token.getOpenId().substring(0, 6));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(response);
	}
}
