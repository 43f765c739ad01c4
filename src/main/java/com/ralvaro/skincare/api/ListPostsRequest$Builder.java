package com.ralvaro.skincare.api;

public class ListPostsRequest$Builder {

	private ListPostsRequest request = null;

	public ListPostsRequest$Builder(long fid) {
		this.request = new ListPostsRequest();
		this.request.fid = fid;
	}

	/**
	 * Returns the shared instance; later setter calls still alter it.
	 */
	public ListPostsRequest create() {
		return this.request;
	}

	public ListPostsRequest$Builder setHasForum(int hasForum) {
		this.request.hasForum = hasForum;
		return this;
	}

	public ListPostsRequest$Builder setMark(long mark) {
		this.request.mark = mark;
		return this;
	}

	/**
	 * The setter name differs from the field: setOrderType writes order, annotated with the name
	 * order.
	 */
	public ListPostsRequest$Builder setOrderType(int order) {
		this.request.order = order;
		return this;
	}

	public ListPostsRequest$Builder setPage(int page) {
		this.request.page = page;
		return this;
	}

	public ListPostsRequest$Builder setPre(int pre) {
		this.request.pre = pre;
		return this;
	}

}
