/*
 * Multipart request to deleteThread.do that sends one post id as a query parameter. The Builder's
 * constructor sets the id, and create returns that same instance.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path="deleteThread.do")
@Multipart(enabled=true)
public class DeleteThreadRequest extends ApiRequest {
	/**
	 * Stays 0 only when the class is instantiated directly, because the Builder always overwrites
	 * it.
	 */
	@QueryParam(name="postId")
	long postId = 0;

	/**
	 * Builder for {@link DeleteThreadRequest}
	 */
	public static class Builder {
		private DeleteThreadRequest request = null;

		public Builder(long postId) {
			request = new DeleteThreadRequest();
			request.postId = postId;
		}

		public DeleteThreadRequest create() {
			return request;
		}

	}
}
