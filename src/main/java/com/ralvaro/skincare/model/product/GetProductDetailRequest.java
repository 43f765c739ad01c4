package com.ralvaro.skincare.model.product;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "getProductDetail.do")
public class GetProductDetailRequest extends ApiRequest {

	/**
	 * Stays 0 when the request is built without the builder.
	 */
	@QueryParam(name = "productId")
	long productId = 0;
}
