/*
 * Stand-in for the Tencent (QQ) Open SDK's QQShare (no SDK is served here): shareToQQ shares a
 * link for the signed-in stand-in QQ account and reports to the listener on the main thread:
 * {"ret": 0} when done, an error without a valid session or without "targetUrl". Nothing leaves
 * the machine.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.QQToken;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQShare {

	private final QQToken token;

	public QQShare(Context context, QQToken token) {
		this.token = token;
	}

	public void shareToQQ(Activity activity, final Bundle params, final IUiListener listener) {
		// Opens no QQ screen and decides the outcome itself, where the QQ SDK hands the share over
		// to the QQ app.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String targetUrl = params.getString("targetUrl");
				if (!token.isSessionValid()) {
					listener.onError(new UiError(100030, "not logged in"));
				} else if (targetUrl == null || targetUrl.length() == 0) {
					listener.onError(new UiError(-6, "targetUrl is empty"));
				} else {
					JSONObject response = new JSONObject();
					try {
						response.put("ret", 0);
					} catch (JSONException e) {
						throw new IllegalStateException(e);
					}
					listener.onComplete(response);
				}
			}
		});
	}
}
