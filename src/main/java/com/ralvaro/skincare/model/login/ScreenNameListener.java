/*
 * Handles the Weibo user-info reply. A non-empty JSON response with a screen_name string is stored
 * as the Weibo username in UserPreferences, and only then is the listener, if any, told
 * onUserInfoLoaded(1). Empty responses, JSON errors, I/O errors and Weibo errors all end with no
 * change and no callback.
 */
package com.ralvaro.skincare.model.login;

import android.text.TextUtils;

import com.ralvaro.skincare.appsupport.UserPreferences;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

	class ScreenNameListener implements RequestListener {
		final LoginManager manager;
		final LoginListener listener;
		
		ScreenNameListener(LoginManager manager, LoginListener listener) {
			this.manager = manager;
			this.listener = listener;
		}

		@Override
		public void onComplete(String response) {
			if (!TextUtils.isEmpty(response)) {
	            try {
	                JSONObject json = new JSONObject(response);
	                // getString throws JSONException when screen_name is missing, which skips both
	                // the store and the callback.
	                String screenName = json.getString("screen_name");
	                UserPreferences.getInstance().setWeiboUsername(screenName);
	                if (listener != null) {
	                	listener.onUserInfoLoaded(1);
	                }
	            } catch (JSONException e) {
	            }
	        }
		}

		@Override
		public void onIOException(IOException e) {
		}

		@Override
		public void onError(WeiboException e) {
		}
	}
