package com.ralvaro.skincare.session;

/**
 * This class is used to build a weibo session from stored credentials.
 */
public class WeiboSessionBuilder {
	
	private WeiboSession session = null;

	/**
	 * All fields are set here. build() returns this same instance on every call.
	 */
	public WeiboSessionBuilder(String accessToken, String expiresIn, String uid) {
		session = new WeiboSession();
		session.setToken(accessToken);
		session.setExpiresIn(expiresIn);
		session.uid = uid;
	}

	public WeiboSession build() {
		return session;
	}
}
