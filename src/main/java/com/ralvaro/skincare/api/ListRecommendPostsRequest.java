/*
 * Describes a request with no parameters whose endpoint path is listRecommendCircles.do. The
 * Builder constructs one instance and create returns it each time.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "listRecommendCircles.do")
public class ListRecommendPostsRequest extends ApiRequest {

	public static class Builder{
		private ListRecommendPostsRequest request = null;

		public Builder() {
			this.request = new ListRecommendPostsRequest();
		}

		public ListRecommendPostsRequest create() {
			return this.request;
		}

	}
}
