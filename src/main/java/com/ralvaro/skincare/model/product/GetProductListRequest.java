package com.ralvaro.skincare.model.product;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "getProductList.do")
public class GetProductListRequest extends ApiRequest {

	/**
	 * Defaults are 20 for pre, 0 for mark and an empty keyword; the builder replaces all three.
	 */
	@QueryParam(name ="pre")
	int pre = 20;
	
	@QueryParam(name = "mark")
	long mark = 0;
	
	@QueryParam(name ="keyword")
	String keyword = "";
	
	public GetProductListRequest() { 
		
	}
}
