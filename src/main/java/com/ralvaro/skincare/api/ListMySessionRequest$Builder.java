package com.ralvaro.skincare.api;

public class ListMySessionRequest$Builder{

	private ListMySessionRequest request = null;

	public ListMySessionRequest$Builder() {
		this.request = new ListMySessionRequest();
	}

	public ListMySessionRequest create() {
		return this.request;
	}

	/**
	 * Setters return the builder for chaining and write straight into the shared request, even
	 * after create().
	 */
	public ListMySessionRequest$Builder setMark(long mark) {
		this.request.mark = mark;
		return this;
	}

	public ListMySessionRequest$Builder setPage(int page) {
		this.request.page = page;
		return this;
	}

	public ListMySessionRequest$Builder setPre(int pre) {
		this.request.pre = pre;
		return this;
	}

}
