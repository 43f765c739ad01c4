/*
 * Stand-in for the Weibo Android SDK's FriendshipsAPI (no SDK is served here): friendships/create
 * follows a user. Follows are kept in memory per access token; following the same user again
 * answers error 20506 (already followed). See WeiboAPI.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.util.HashSet;
import java.util.Set;

public class FriendshipsAPI extends WeiboAPI {

	private static final Set<String> follows = new HashSet<String>();

	public FriendshipsAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	public void create(long uid, String screenName, RequestListener listener) {
		if (!checkToken(listener)) {
			return;
		}
		boolean added;
		synchronized (follows) {
			added = follows.add(accessToken.getToken() + ">" + uid);
		}
		if (added) {
			listener.onComplete(json("id", uid, "following", true));
		} else {
			listener.onError(new WeiboException("already followed", 20506));
		}
	}
}
