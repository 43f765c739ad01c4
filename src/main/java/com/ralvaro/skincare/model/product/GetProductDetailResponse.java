/*
 * Bean for a reply with error and product keys, which JSONField binds on each getter and setter
 * for fastjson.
 */
package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.annotation.ApiResponse;

@ApiResponse(wrapped = true)
public class GetProductDetailResponse {

	private int error = 0;
	
	/**
	 * Stays null until setProduct runs, so callers should check it before use.
	 */
	private ProductItem product = null;
	
	@JSONField(name = "error")
	public int getError() {
		return error;
	}
	
	@JSONField(name = "product")
	public ProductItem getProduct() {
		return product;
	}
	
	@JSONField(name = "error")
	public void setError(int error) {
		this.error = error;
	}
	
	@JSONField(name = "product")
	public void setProduct(ProductItem product) {
		this.product = product;
	}
	
}
