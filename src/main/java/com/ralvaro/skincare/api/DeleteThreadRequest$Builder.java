package com.ralvaro.skincare.api;

/**
 * Builder for {@link DeleteThreadRequest}
 */
public class DeleteThreadRequest$Builder {
	private DeleteThreadRequest request = null;

	/**
	 * postId is the only field; create returns this same instance.
	 */
	public DeleteThreadRequest$Builder(long postId) {
		request = new DeleteThreadRequest();
		request.postId = postId;
	}

	public DeleteThreadRequest create() {
		return request;
	}

}
