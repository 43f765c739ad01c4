package com.ralvaro.skincare.model.product;

public class ListProductReviewRequest$Builder {

	/**
	 * Created at field initialisation, so the constructor only fills values into it.
	 */
	private ListProductReviewRequest mRequest = new ListProductReviewRequest();
	
	public ListProductReviewRequest$Builder(int pre, long mark, long productId) {
		
		mRequest.pre = pre;
		
		mRequest.mark = mark;
		
		mRequest.productId = productId;
	}
	
	public ListProductReviewRequest create() {
		
		return mRequest;
	}
}
