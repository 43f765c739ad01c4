/*
 * Holds a wrapped notification-list reply with timeStamp, totalNumber, mark and a list of
 * NotificationResponse items. The accessors for the list are named getNotifications and
 * setNotifications, and @JSONField binds them to the notificationList key.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.annotation.ApiResponse;

import java.util.List;

/**
<p>输出：</p>
<p>notificationList 通知列表</p>
<p>timeStamp 时间戳</p>
<p>totalNumber 总通知数</p>
<p>mark 下一页标记</p>
 */
@ApiResponse(wrapped = true)
public class NotificationListResponse {

	private long timeStamp;

	private long totalNumber;

	private long mark;

	/**
	 * Reached only through getNotifications and setNotifications.
	 */
	private List<NotificationResponse> notificationList;

	public long getMark() {
		return this.mark;
	}

	/**
	 * Without this name fastjson would use the property notifications, derived from the method,
	 * instead of the notificationList key.
	 */
	@JSONField(name = "notificationList")
	public List<NotificationResponse> getNotifications() {
		return this.notificationList;
	}

	public long getTimeStamp() {
		return this.timeStamp;
	}

	public long getTotalNumber() {
		return this.totalNumber;
	}

	public void setMark(long mark) {
		this.mark = mark;
	}

	@JSONField(name = "notificationList")
	public void setNotifications(List<NotificationResponse> notifications) {
		this.notificationList = notifications;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setTotalNumber(long totalNumber) {
		this.totalNumber = totalNumber;
	}

	@Override
	public String toString() {
		// Prints only timeStamp and the list, leaving out totalNumber and mark; for example
		// timeStamp=5 and an empty list give "NotificationListResponse [timeStamp=5,
		// notifications=[]]".
		return "NotificationListResponse [timeStamp=" + timeStamp
				+ ", notifications=" + notificationList + "]";
	}

}
