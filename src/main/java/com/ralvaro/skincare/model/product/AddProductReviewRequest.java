/*
 * Builds the request sent to addProductReview.do. The Builder constructor fills productId, rating
 * and content, setPics may add pics, and create hands back the request. productId, rating and
 * content are annotated as query parameters, while pics is annotated as a form field of a
 * multipart body.
 */
package com.ralvaro.skincare.model.product;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "addProductReview.do")
@Multipart(enabled = true)
public class AddProductReviewRequest extends ApiRequest {

	@QueryParam(name = "productId")
	long productId = 0;
	
	@QueryParam(name = "rating")
	int rating = 0;
	
	@QueryParam(name = "content")
	String content = "";
	
	/**
	 * Unlike the other fields it has no initialiser, so it stays null unless setPics is called.
	 */
	@FormField(name = "pics")
	String pics;

	public static class Builder {

		AddProductReviewRequest mRequest = null;

		/**
		 * The Builder makes one request and keeps it. Because create returns that same object, a
		 * later setPics call also changes a request that create has already returned.
		 */
		public Builder(long productId, int rating, String content) {
			mRequest = new AddProductReviewRequest();
			mRequest.productId = productId;
			mRequest.rating = rating;
			mRequest.content = content;
		}

		public AddProductReviewRequest create() {
			return mRequest;
		}

		public Builder setPics(String pics) {
			mRequest.pics = pics;
			return this;
		}
	}
}
