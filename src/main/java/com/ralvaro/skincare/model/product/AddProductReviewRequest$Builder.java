package com.ralvaro.skincare.model.product;

public class AddProductReviewRequest$Builder {

	AddProductReviewRequest mRequest = null;
	
	/**
	 * All three arguments are stored as given, so a null content replaces the empty default.
	 */
	public AddProductReviewRequest$Builder(long productId, int rating, String content) {
		mRequest = new AddProductReviewRequest();
		mRequest.productId = productId;
		mRequest.rating = rating;
		mRequest.content = content;
	}
	
	public AddProductReviewRequest create() {
		return mRequest;
	}
	
	/**
	 * Optional; returns this for chaining before create(), and without it pics stays null.
	 */
	public AddProductReviewRequest$Builder setPics(String pics) {
		mRequest.pics = pics;
		return this;
	}
}
