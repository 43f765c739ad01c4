/*
 * Request to addOpinion.do that sends one ct string as a query parameter. The Builder sets ct in
 * its constructor, and create returns that instance.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path="addOpinion.do")
public class AddOpinionRequest extends ApiRequest {
	/**
	 * Stays empty only when the class is instantiated directly, because the Builder constructor
	 * always overwrites it.
	 */
	@QueryParam(name="ct")
	String ct = "";

	/**
	 * Builder for {@link AddOpinionRequest}
	 */
	public static class Builder {
		private AddOpinionRequest request = null;

		public Builder(String ct) {
			request = new AddOpinionRequest();
			request.ct = ct;
		}

		public AddOpinionRequest create() {
			return request;
		}

	}
}
