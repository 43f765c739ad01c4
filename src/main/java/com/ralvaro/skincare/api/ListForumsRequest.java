package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "listForums.do")
public class ListForumsRequest extends ApiRequest {

	/**
	 * Package-private, so outside this package instances come only through
	 * ListForumsRequest.Builder.
	 */
	ListForumsRequest() {}

	public static class Builder {
		/**
		 * Created with the builder, so every create() call returns this same request.
		 */
		private ListForumsRequest mRequest = new ListForumsRequest();

		public ListForumsRequest create(){
			return mRequest;
		}

	}
}
