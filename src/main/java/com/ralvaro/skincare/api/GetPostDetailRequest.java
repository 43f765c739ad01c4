/*
 * Request for a post's replies, optionally with the post itself; only postId and replyId are
 * required, and the setters change order, page size, mark and whether the body comes back, each
 * returning the Builder for chaining.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 获取帖子详情及其回复
 */
@ApiEndpoint(path = "getPostDetail.do")
public class GetPostDetailRequest extends ApiRequest {
	@QueryParam(name = "postId")
	long postId = 0;

	/**
	 * The reply to show, 0 for none.
	 */
	@QueryParam(name = "replyId")
	long replyId = 0;

	@QueryParam(name = "order")
	int order = 0;

	/**
	 * 1 to get the thread itself with the replies, 0 for the replies only.
	 */
	@QueryParam(name = "hasBody")
	int hasBody = 0;

	@QueryParam(name = "pre")
	int pre = 20;

	@QueryParam(name = "mark")
	long mark = 0;

	public static class Builder {
		private GetPostDetailRequest request = null;

		public Builder(long postId, long replyId) {
			request = new GetPostDetailRequest();
			request.postId = postId;
			request.replyId = replyId;
		}

		public GetPostDetailRequest create() {
			return request;
		}

		/**
		 * true is sent as 1 and false as 0, because the query value is an int.
		 */
		public Builder setHasBody(boolean hasBody) {
			request.hasBody = hasBody ? 1 : 0;
			return this;
		}

		/**
		 * mark is a plain long here, so it is 0, not null, when never set.
		 */
		public Builder setMark(long mark) {
			request.mark = mark;
			return this;
		}

		public Builder setOrder(int order) {
			request.order = order;
			return this;
		}

		public Builder setPre(int pre) {
			request.pre = pre;
			return this;
		}
	}
}
