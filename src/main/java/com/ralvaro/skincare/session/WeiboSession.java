/*
 * Weibo access token carrying a user id, empty unless set in-package.
 */
package com.ralvaro.skincare.session;

import com.weibo.sdk.android.Oauth2AccessToken;

public class WeiboSession extends Oauth2AccessToken {
	
	String uid = "";
	
	public String getUid() {
		return uid;
	}

}
