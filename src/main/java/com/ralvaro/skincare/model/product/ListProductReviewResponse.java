package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.annotation.ApiResponse;

import java.util.List;

@ApiResponse(wrapped = true)
public class ListProductReviewResponse {

	/**
	 * Fields without JSONField bind through their getter and setter names.
	 */
	int error = 0;
	
	int page = 0;
	
	int pre = 0;
	
	int totalNumber = 0;
	
	/**
	 * mark is a long here, unlike the int mark in GetProductListResponse.
	 */
	long mark = 0;
	
	private List<ListProductReviewResponse$ProductReview> productReviewList = null;

	public int getError() {
		return error;
	}

	public long getMark() {
		return mark;
	}

	public int getPage() {
		return page;
	}

	public int getPre() {
		return pre;
	}

	/**
	 * Despite the method name, JSONField maps this to the productReviewList key; renaming the
	 * method keeps that key.
	 */
	@JSONField(name = "productReviewList")
	public List<ListProductReviewResponse$ProductReview> getProductThreadList() {
		return productReviewList;
	}

	public int getTotalNumber() {
		return totalNumber;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setMark(long mark) {
		this.mark = mark;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPre(int pre) {
		this.pre = pre;
	}

	@JSONField(name = "productReviewList")
	public void setProductThreadList(List<ListProductReviewResponse$ProductReview> productReview) {
		this.productReviewList = productReview;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}
	
}
