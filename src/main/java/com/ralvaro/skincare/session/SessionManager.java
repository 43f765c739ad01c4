package com.ralvaro.skincare.session;

import com.ralvaro.skincare.appsupport.UserPreferences;

public class SessionManager {
	
	private static WeiboSession cachedSession = null;
	
	/**
	 * Builds the session lazily on the first call. Returns null when no stored credentials exist
	 * or the cached session is no longer valid.
	 */
	public static WeiboSession getValidSession() {
		if (cachedSession == null) {
			refreshSession();
		}
		
		// Only return a session that is still valid.
		return cachedSession != null && cachedSession.isSessionValid()? 
				cachedSession : null;
	}
	
	/** Forgets the cached session, as when the Weibo binding is removed. */
	public static void clearSession() {
		cachedSession = null;
	}
	
	/**
	 * When the token or expiry is null or empty, the previous cached session, if any, is left in
	 * place.
	 */
	public static void refreshSession() {
		final UserPreferences userPreferences = UserPreferences.getInstance();
		final String accessToken = userPreferences.getWeiboToken();
		final String expiresIn = userPreferences.getWeiboExpiresIn();
		final String uid = userPreferences.getSinaId();
		
		if (accessToken != null && expiresIn != null && !"".equals(accessToken) 
				&& !"".equals(expiresIn)) {
			// Cache a new session only when token and expiry are present.
			cachedSession = new WeiboSessionBuilder(accessToken, expiresIn, uid).build();
		}
	}

}
