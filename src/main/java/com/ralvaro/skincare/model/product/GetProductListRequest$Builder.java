package com.ralvaro.skincare.model.product;

public class GetProductListRequest$Builder {

	private GetProductListRequest mRequest = null;
	
	/**
	 * Every argument is stored as given, so a null keyword overrides the empty default.
	 */
	public GetProductListRequest$Builder(int pre, long mark, String keyword) {
		
		mRequest = new GetProductListRequest();
		mRequest.pre = pre;
		mRequest.mark = mark;
		mRequest.keyword = keyword;
	}
	
	public GetProductListRequest create() {
		
		return mRequest;
	}
}
