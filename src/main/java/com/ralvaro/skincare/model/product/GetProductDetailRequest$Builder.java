package com.ralvaro.skincare.model.product;

public class GetProductDetailRequest$Builder {

	private GetProductDetailRequest mRequest = null;
	
	public GetProductDetailRequest$Builder(long productId) {
		
		mRequest = new GetProductDetailRequest();
		mRequest.productId = productId;
	}
	
	/**
	 * Returns the same instance on every call; later changes to it are shared.
	 */
	public GetProductDetailRequest create() {
		
		return mRequest;
	}
}
