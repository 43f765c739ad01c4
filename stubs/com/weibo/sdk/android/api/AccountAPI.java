/*
 * Stand-in for the Weibo Android SDK's AccountAPI (no SDK is served here): account/end_session
 * ends the session of a token (see WeiboAPI). Own code, written from the app's calls.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

public class AccountAPI extends WeiboAPI {

	public AccountAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	public void endSession(RequestListener listener) {
		if (checkToken(listener)) {
			listener.onComplete(json("result", true));
		}
	}
}
