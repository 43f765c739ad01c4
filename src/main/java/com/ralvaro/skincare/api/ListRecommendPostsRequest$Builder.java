package com.ralvaro.skincare.api;

public class ListRecommendPostsRequest$Builder{
	private ListRecommendPostsRequest request = null;

	/**
	 * This request declares no fields of its own, so there is nothing to set.
	 */
	public ListRecommendPostsRequest$Builder() {
		this.request = new ListRecommendPostsRequest();
	}

	public ListRecommendPostsRequest create() {
		return this.request;
	}

}
