package com.ralvaro.skincare.api;

/**
 * Builder for {@link AddReplyWithPicRequest}
 */
public class AddReplyWithPicRequest$Builder {
	private AddReplyWithPicRequest request = null;

	/**
	 * Sets the query fields; pics remains null unless setPics is called.
	 */
	public AddReplyWithPicRequest$Builder(long postID, long replyID, String content) {
		request = new AddReplyWithPicRequest();
		request.postID = postID;
		request.replyID = replyID;
		request.content = content;
	}

	public AddReplyWithPicRequest create() {
		return request;
	}

	/**
	 * Returns this so calls can chain before create.
	 */
	public AddReplyWithPicRequest$Builder setPics(String pics) {
		request.pics = pics;
		return this;
	}
}
