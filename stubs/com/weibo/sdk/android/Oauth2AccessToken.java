/*
 * Stand-in for the Weibo Android SDK's Oauth2AccessToken (no SDK is served here): an access token
 * with the time it runs out, built from the strings an authorize result gives. Own code, written
 * from the app's calls.
 */
package com.weibo.sdk.android;

public class Oauth2AccessToken {

	private String token = "";

	/** Wall-clock time in milliseconds after which the token is no longer valid; 0 if unknown. */
	private long expiresTime;

	public Oauth2AccessToken() {
	}

	/**
	 * @param expiresIn the lifetime in seconds from now, as "expires_in" of an authorize result
	 */
	public Oauth2AccessToken(String token, String expiresIn) {
		setToken(token);
		setExpiresIn(expiresIn);
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * A missing or unreadable lifetime leaves the token without a valid expiry.
	 */
	public void setExpiresIn(String expiresIn) {
		expiresTime = 0;
		if (expiresIn != null) {
			try {
				expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn.trim()) * 1000L;
			} catch (NumberFormatException e) {
				expiresTime = 0;
			}
		}
	}

	public boolean isSessionValid() {
		return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
	}
}
