package com.ralvaro.skincare.message;

import android.content.Context;

/**
 * Lowers or clears the unread count of {@link MessageManager} as the user reads messages, before
 * the next heartbeat brings the server's count.
 */
public class UnreadCountManager {

	private final MessageManager messageManager;

	private UnreadCountManager(MessageManager messageManager) {
		this.messageManager = messageManager;
	}

	/**
	 * A light handle on the one shared count.
	 */
	public static UnreadCountManager getInstance(Context context) {
		return new UnreadCountManager(MessageManager.getInstance(context));
	}

	public void setUnreadCount(int count) {
		messageManager.setUnreadCount(count);
	}

	/**
	 * One message read; the count does not go below 0.
	 */
	public void decreaseUnreadCount() {
		messageManager.setUnreadCount(Math.max(0, messageManager.getUnreadCount() - 1));
	}
}
