package com.ralvaro.skincare.message;

/**
 * Told on the main thread when the unread count of {@link MessageManager} changes.
 */
public interface MessageListener {
	public void onChanged();
}
