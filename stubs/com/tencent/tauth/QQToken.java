/*
 * Part of the stand-in for the Tencent (QQ) Open SDK (no SDK is served here): the QQ session of a
 * Tencent instance (openid, access token, expiry), which Tencent.getQQToken hands to UserInfo and
 * QQShare.
 */
package com.tencent.tauth;

public class QQToken {

	private String openId;
	private String accessToken;
	private long expiresTime;

	void set(String openId, String accessToken, long expiresInSeconds) {
		this.openId = openId;
		this.accessToken = accessToken;
		this.expiresTime = System.currentTimeMillis() + expiresInSeconds * 1000L;
	}

	void clear() {
		openId = null;
		accessToken = null;
		expiresTime = 0;
	}

	public String getOpenId() {
		return openId;
	}

	public boolean isSessionValid() {
		return openId != null && accessToken != null && System.currentTimeMillis() < expiresTime;
	}
}
