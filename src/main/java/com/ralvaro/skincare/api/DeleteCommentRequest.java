/*
 * Multipart request to deleteComment.do that sends one reply id as a query parameter. The
 * Builder's constructor sets the id, and create returns that same instance.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path="deleteComment.do")
@Multipart(enabled=true)
public class DeleteCommentRequest extends ApiRequest {
	/**
	 * Stays 0 only when the class is instantiated directly, because the Builder always overwrites
	 * it.
	 */
	@QueryParam(name="replyId")
	long replyId = 0;

	/**
	 * Builder for {@link DeleteCommentRequest}
	 */
	public static class Builder {
		private DeleteCommentRequest request = null;

		public Builder(long replyId) {
			request = new DeleteCommentRequest();
			request.replyId = replyId;
		}

		public DeleteCommentRequest create() {
			return request;
		}

	}
}
