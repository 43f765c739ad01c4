package com.ralvaro.skincare.model.product;

public class ListProductThreadRequest$Builder {

	/**
	 * Built at field initialisation; create() always returns this same instance.
	 */
	private ListProductThreadRequest mRequest = new ListProductThreadRequest();
	
	public ListProductThreadRequest$Builder(int pre, long mark, long productId) {
		
		mRequest.pre = pre;
		
		mRequest.mark = mark;
		
		mRequest.productId = productId;
	}
	
	public ListProductThreadRequest create() {
		
		return mRequest;
	}
}
