package com.ralvaro.skincare.model.product;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * Only pics is marked as a form field; productId, rating and content are query parameters despite
 * the multipart flag.
 */
@ApiEndpoint(path = "addProductReview.do")
@Multipart(enabled = true)
public class AddProductReviewRequest extends ApiRequest {

	@QueryParam(name = "productId")
	long productId = 0;
	
	@QueryParam(name = "rating")
	int rating = 0;
	
	@QueryParam(name = "content")
	String content = "";
	
	@FormField(name = "pics")
	String pics;
}
