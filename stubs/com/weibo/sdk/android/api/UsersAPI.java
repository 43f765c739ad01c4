/*
 * Stand-in for the Weibo Android SDK's UsersAPI (no SDK is served here): users/show answers the
 * user's id and screen name (see WeiboAPI). Own code, written from the app's calls.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

public class UsersAPI extends WeiboAPI {

	public UsersAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	/**
	 * The screen name of a stand-in Weibo account.
	 */
	public static String screenNameOf(long uid) {
		return "微博用户" + uid;
	}

	public void show(long uid, RequestListener listener) {
		if (checkToken(listener)) {
			listener.onComplete(json("id", uid, "idstr", String.valueOf(uid),
					"screen_name", screenNameOf(uid)));
		}
	}
}
