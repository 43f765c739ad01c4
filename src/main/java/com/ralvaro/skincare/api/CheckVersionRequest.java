/*
 * GET request to /checkVersion.do that has no parameters. Its Builder only creates the instance,
 * and create returns it.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.HttpMethod;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path="/checkVersion.do")
@HttpMethod(method="GET")
public class CheckVersionRequest extends ApiRequest {

	/**
	 * Builder for {@link CheckVersionRequest}
	 */
	public static class Builder {
		private CheckVersionRequest request = null;

		public Builder() {
			request = new CheckVersionRequest();
		}

		public CheckVersionRequest create() {
			return request;
		}

	}
}
