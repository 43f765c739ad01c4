/*
 * Multipart request to follow.do that sends the target user id as a query parameter. The Builder's
 * constructor sets the id, and create returns that same instance.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path="follow.do")
@Multipart(enabled=true)
public class FollowRequest extends ApiRequest {
	/**
	 * Stays 0 only when the class is instantiated directly, because the Builder always overwrites
	 * it.
	 */
	@QueryParam(name="toUID")
	long toUID = 0;

	/**
	 * Builder for {@link FollowRequest}
	 */
	public static class Builder {
		private FollowRequest request = null;

		public Builder(long toUID) {
			request = new FollowRequest();
			request.toUID = toUID;
		}

		public FollowRequest create() {
			return request;
		}

	}
}
