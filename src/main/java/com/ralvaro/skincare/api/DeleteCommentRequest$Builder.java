package com.ralvaro.skincare.api;

/**
 * Builder for {@link DeleteCommentRequest}
 */
public class DeleteCommentRequest$Builder {
	private DeleteCommentRequest request = null;

	/**
	 * replyId is the only field; create returns this same instance.
	 */
	public DeleteCommentRequest$Builder(long replyId) {
		request = new DeleteCommentRequest();
		request.replyId = replyId;
	}

	public DeleteCommentRequest create() {
		return request;
	}

}
