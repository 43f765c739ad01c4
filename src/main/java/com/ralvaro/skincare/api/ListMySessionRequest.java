/*
 * Describes a multipart-enabled request to listMySession.do that sends page, pre and mark as form
 * fields. The Builder takes no arguments and exposes chainable setters, and create returns the
 * instance it holds.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 私信列表
 * 
 */
@ApiEndpoint(path = "listMySession.do")
@Multipart(enabled = true)
public class ListMySessionRequest extends ApiRequest {

	/**
	 * All three fields default to 0 and are sent as 0 unless a setter changes them.
	 */
	@FormField(name = "page")
	int page = 0;

	@FormField(name = "pre")
	int pre = 0;

	@FormField(name = "mark")
	long mark = 0;

	public static class Builder{

		private ListMySessionRequest request = null;

		public Builder() {
			this.request = new ListMySessionRequest();
		}

		public ListMySessionRequest create() {
			return this.request;
		}

		/**
		 * Each setter returns this, so calls chain, for example new
		 * Builder().setPage(2).setPre(20).create().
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
