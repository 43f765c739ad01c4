package com.ralvaro.skincare.session;

import com.weibo.sdk.android.api.FriendshipsAPI;
import com.weibo.sdk.android.net.RequestListener;

public class FriendshipManager {
	
	private static FriendshipManager instance;
	
	private FriendshipManager() {}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized FriendshipManager getInstance() {
		if (instance == null) {
			instance = new FriendshipManager();
		}
		
		return instance;
	}
	
	/**
	 * Follows a fixed Weibo account with the current session.
	 * 
	 * @param listener callback for the request
	 * @throws Exception if there is no valid Weibo session
	 */
	public void followAccount(RequestListener listener) throws Exception {
		// check session
		final WeiboSession session = SessionManager.getValidSession();
		// Callers must catch this to learn that there is no valid Weibo session.
		if (session == null) {
			throw new Exception("请使用微博登录");
		}
		
		final String uid = session.getUid();
		// With a null or empty uid the method returns quietly and the listener is never called.
		if (uid != null && !"".equals(uid)) {
			final FriendshipsAPI friendshipsApi = new FriendshipsAPI(session);
			friendshipsApi.create(2732614767L, 
					null, 
					listener);
		}
	}
	
}
