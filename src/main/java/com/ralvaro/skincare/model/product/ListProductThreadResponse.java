package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Unlike ListProductReviewResponse, this class has no ApiResponse annotation.
 */
public class ListProductThreadResponse {

	int error = 0;
	
	int page = 0;
	
	int pre = 0;
	
	int totalNumber = 0;
	
	long mark = 0;
	
	private List<ListProductThreadResponse$ProductPost> productThreadList = null;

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
	 * Only productThreadList is named explicitly; the other fields bind by property name and
	 * default to 0.
	 */
	@JSONField(name = "productThreadList")
	public List<ListProductThreadResponse$ProductPost> getProductThreadList() {
		return productThreadList;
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

	@JSONField(name = "productThreadList")
	public void setProductThreadList(List<ListProductThreadResponse$ProductPost> productPost) {
		this.productThreadList = productPost;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}
	
}
