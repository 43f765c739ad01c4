/*
 * Describes a multipart-enabled request to notificationList.do carrying pre and mark as query
 * parameters. The Builder takes both in its constructor, and create returns the held instance.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 通知列表
 * <p>输入：</p>  
<p>mark， 下一页标记</p>                 
<p>pre，  每页条数</p>   
 */
@ApiEndpoint(path = "notificationList.do")
@Multipart(enabled = true)
public class NotificationListRequest extends ApiRequest {
	/**
	 * Both fields take their values only from the Builder constructor, as there are no setters.
	 */
	@QueryParam(name = "pre")
	int pre;
	@QueryParam(name = "mark")
	long mark;

	public static class Builder {
		private NotificationListRequest request = new NotificationListRequest();

		public Builder(int pre,long mark) {
			super();
			this.request.pre = pre;
			this.request.mark = mark;
		}

		/**
		 * Returns the same object each time.
		 */
		public NotificationListRequest create() {
			return this.request;
		}
	}
}
