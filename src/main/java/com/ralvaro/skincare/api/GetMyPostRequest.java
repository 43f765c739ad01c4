/*
 * Request for one page of a user's posts; like GetMyCommentsRequest it leaves mark out of the
 * first page and adds it through setMark for later ones.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 用户发表的帖子列表
 */
@ApiEndpoint(path = "getMyPost.do")
public class GetMyPostRequest extends ApiRequest {
	@QueryParam(name = "uID")
	long uID = 0;

	@QueryParam(name = "pre")
	int pre = 20;

	@QueryParam(name = "order")
	int order = 0;

	/**
	 * Left out (null) for the first page.
	 */
	@QueryParam(name = "mark")
	Long mark = null;

	public static class Builder {
		private GetMyPostRequest request = null;

		/**
		 * pre defaults to 20 in the field, but the Builder always overwrites it with the value
		 * given here.
		 */
		public Builder(long uID, int pre, int order) {
			request = new GetMyPostRequest();
			request.uID = uID;
			request.pre = pre;
			request.order = order;
		}

		public GetMyPostRequest create() {
			return request;
		}

		public Builder setMark(long mark) {
			request.mark = mark;
			return this;
		}
	}
}
