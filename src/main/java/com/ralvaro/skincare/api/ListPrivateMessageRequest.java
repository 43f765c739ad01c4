/*
 * Describes a multipart-enabled request to listPrivateMessage.do for the conversation with one
 * other user toUID. It sends toUID as a query parameter and page, pre and mark as form fields. The
 * Builder takes toUID in its constructor and sets the paging values through chainable setters.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 获取与某个人的私信列表
 * 
 */
@ApiEndpoint(path = "listPrivateMessage.do")
@Multipart(enabled = true)
public class ListPrivateMessageRequest extends ApiRequest {

	/**
	 * The only query parameter; the Builder constructor is its sole writer.
	 */
	@QueryParam(name = "toUID")
	long toUID = 0;

	/**
	 * page, pre and mark all default to 0 when no setter runs.
	 */
	@FormField(name = "page")
	int page = 0;

	@FormField(name = "pre")
	int pre = 0;

	@FormField(name = "mark")
	long mark = 0;

	public static class Builder{

		private ListPrivateMessageRequest request = null;

		public Builder(long toUID) {
			this.request = new ListPrivateMessageRequest();
			this.request.toUID = toUID;
		}

		public ListPrivateMessageRequest create() {
			return this.request;
		}

		/**
		 * Returns this so the paging setters can be chained before create.
		 */
		public Builder setMark(long mark) {
			this.request.mark = mark;
			return this;
		}

		public Builder setPage(int page) {
			this.request.page = page;
			return this;
		}

		public Builder setPre(int pre) {
			this.request.pre = pre;
			return this;
		}

	}
}
