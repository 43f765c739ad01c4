package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "listForums.do")
public class ListForumsRequest extends ApiRequest {

	/**
	 * Package-private, so outside this package instances come only through
	 * ListForumsRequest$Builder.
	 */
	ListForumsRequest() {}

}
