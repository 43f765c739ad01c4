package com.ralvaro.skincare.api;

/**
 * Builder for {@link AddCommentWithPicRequest}
 */
public class AddCommentWithPicRequest$Builder {
	private AddCommentWithPicRequest request = null;

	/**
	 * Fills the query fields; pics stays null unless setPics runs before create.
	 */
	public AddCommentWithPicRequest$Builder(long postID, long uID, String content) {
		request = new AddCommentWithPicRequest();
		request.postID = postID;
		request.uID = uID;
		request.content = content;
	}

	/**
	 * Returns the same instance on every call, not a copy.
	 */
	public AddCommentWithPicRequest create() {
		return request;
	}

	public AddCommentWithPicRequest$Builder setPics(String pics) {
		request.pics = pics;
		return this;
	}

}
