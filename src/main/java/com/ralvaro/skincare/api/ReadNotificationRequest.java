/*
 * Marks notifications as read through "readNotification.do", sending notificationId and isAll as
 * multipart form fields. Each Builder constructor picks one mode: a single notification by ID, or
 * every notification through the isAll flag. The field the chosen mode does not use keeps its
 * default 0.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "readNotification.do")
@Multipart(enabled = true)
public class ReadNotificationRequest extends ApiRequest {

	@FormField(name = "notificationId")
	long notificationId;
	
	@FormField(name = "isAll")
	int isAll;

	public static class Builder {
		ReadNotificationRequest request = new ReadNotificationRequest();

		public Builder(long notificationId) {
			super();
			request = new ReadNotificationRequest();
			request.notificationId = notificationId;
		}

		public Builder(boolean isAll) {
			super();
			request = new ReadNotificationRequest();
			// true becomes 1 and false becomes 0, so Builder(false) yields a request with both
			// fields at 0.
			request.isAll = isAll ? 1 : 0;

		}

		public ReadNotificationRequest create() {
			return request;
		}
	}
}
