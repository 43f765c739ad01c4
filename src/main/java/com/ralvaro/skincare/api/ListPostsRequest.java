/*
 * Describes a GET request to listPosts.do for the forum id fid. It mixes @QueryParam fields (pre,
 * fid, mark) with @FormField fields (page, hasForum, order). The Builder requires fid in its
 * constructor and offers chainable setters for the rest. Create returns the single held instance,
 * so setters called afterwards still change it.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.HttpMethod;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 获取圈子中的帖子列表
 *
 */
@ApiEndpoint(path = "listPosts.do")
@HttpMethod(method = "GET")
public class ListPostsRequest extends ApiRequest {

	/**
	 * The defaults are page 1, pre 20, mark 0, hasForum 0 and order 0; fid has no default and is
	 * set only by the Builder constructor.
	 */
	@FormField(name = "page")
	int page = 1;

	@QueryParam(name = "pre")
	int pre = 20;

	@QueryParam(name = "fid")
	long fid;

	@QueryParam(name = "mark")
	long mark = 0;

	@FormField(name = "hasForum")
	int hasForum = 0;

	@FormField(name = "order")
	int order = 0;

	public static class Builder {

		private ListPostsRequest request = null;

		/**
		 * Binds the request to one forum id; there is no setter to change fid later.
		 */
		public Builder(long fid) {
			this.request = new ListPostsRequest();
			this.request.fid = fid;
		}

		public ListPostsRequest create() {
			return this.request;
		}

		public Builder setHasForum(int hasForum) {
			this.request.hasForum = hasForum;
			return this;
		}

		public Builder setMark(long mark) {
			this.request.mark = mark;
			return this;
		}

		/**
		 * Named setOrderType, but it writes the field sent under the form name order.
		 */
		public Builder setOrderType(int order) {
			this.request.order = order;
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
