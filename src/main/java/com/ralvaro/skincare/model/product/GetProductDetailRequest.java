/*
 * Carries the one productId query parameter for getProductDetail.do, which the Builder constructor
 * sets and create returns.
 */
package com.ralvaro.skincare.model.product;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "getProductDetail.do")
public class GetProductDetailRequest extends ApiRequest {

	@QueryParam(name = "productId")
	long productId = 0;

	public static class Builder {

		private GetProductDetailRequest mRequest = null;

		public Builder(long productId) {

			mRequest = new GetProductDetailRequest();
			mRequest.productId = productId;
		}

		/**
		 * Returns the instance made in the constructor, not a copy, so each call on one Builder
		 * yields the same object.
		 */
		public GetProductDetailRequest create() {

			return mRequest;
		}
	}
}
