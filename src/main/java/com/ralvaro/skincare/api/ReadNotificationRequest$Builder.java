package com.ralvaro.skincare.api;

public class ReadNotificationRequest$Builder {
	/**
	 * Each constructor replaces this instance. The id constructor leaves isAll 0, and the boolean
	 * constructor leaves notificationId 0.
	 */
	ReadNotificationRequest request = new ReadNotificationRequest();

	public ReadNotificationRequest$Builder(long notificationId) {
		super();
		request = new ReadNotificationRequest();
		request.notificationId = notificationId;
	}

	public ReadNotificationRequest$Builder(boolean isAll) {
		super();
		request = new ReadNotificationRequest();
		// true becomes 1 and false becomes 0.
		request.isAll = isAll ? 1 : 0;

	}

	public ReadNotificationRequest create() {
		return request;
	}
}
