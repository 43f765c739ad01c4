package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "readNotification.do")
@Multipart(enabled = true)
public class ReadNotificationRequest extends ApiRequest {

	/**
	 * Both values go as multipart form fields. The Builder sets isAll to only 1 or 0.
	 */
	@FormField(name = "notificationId")
	long notificationId;
	
	@FormField(name = "isAll")
	int isAll;

}
