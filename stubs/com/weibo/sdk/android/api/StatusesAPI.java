/*
 * Stand-in for the Weibo Android SDK's StatusesAPI (no SDK is served here): statuses/update
 * posts a status and answers it with a new id (see WeiboAPI). Own code, written from the app's
 * calls.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

public class StatusesAPI extends WeiboAPI {

	private static long lastStatusId = System.currentTimeMillis();

	public StatusesAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	/**
	 * An empty status is refused with error 10016.
	 */
	public void update(String content, String lat, String lon, RequestListener listener) {
		if (!checkToken(listener)) {
			return;
		}
		if (content == null || content.trim().length() == 0) {
			listener.onError(new WeiboException("miss required parameter (status)", 10016));
			return;
		}
		long id;
		synchronized (StatusesAPI.class) {
			id = ++lastStatusId;
		}
		listener.onComplete(json("id", id, "text", content));
	}
}
