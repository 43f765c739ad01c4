package com.ralvaro.skincare.api;

public class NotificationListRequest$Builder {
	private NotificationListRequest request = new NotificationListRequest();

	public NotificationListRequest$Builder(int pre,long mark) {
		super();
		this.request.pre = pre;
		this.request.mark = mark;
	}

	/**
	 * Returns the instance created with the builder, never a copy.
	 */
	public NotificationListRequest create() {
		return this.request;
	}
}
