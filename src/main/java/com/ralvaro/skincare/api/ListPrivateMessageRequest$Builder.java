package com.ralvaro.skincare.api;

public class ListPrivateMessageRequest$Builder{

	private ListPrivateMessageRequest request = null;

	/**
	 * toUID is fixed at construction; page, pre and mark are optional and stay 0 unless set.
	 */
	public ListPrivateMessageRequest$Builder(long toUID) {
		this.request = new ListPrivateMessageRequest();
		this.request.toUID = toUID;
	}

	public ListPrivateMessageRequest create() {
		return this.request;
	}

	public ListPrivateMessageRequest$Builder setMark(long mark) {
		this.request.mark = mark;
		return this;
	}

	public ListPrivateMessageRequest$Builder setPage(int page) {
		this.request.page = page;
		return this;
	}

	public ListPrivateMessageRequest$Builder setPre(int pre) {
		this.request.pre = pre;
		return this;
	}

}
