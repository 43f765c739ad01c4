/*
 * Bean for a paged product list reply, with error, paging counters and productList each bound to
 * its JSON key by JSONField on both the getter and the setter. The int fields start at 0 and
 * productList starts at null, and those values remain when the matching setter is never called.
 */
package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.annotation.ApiResponse;

import java.util.List;

@ApiResponse(wrapped = true)
public class GetProductListResponse {
	
	private int error;
	/**
	 * Held as an int, while GetProductListRequest sends mark as a long, so passing this value back
	 * into a request widens it without loss.
	 */
	private int mark;
	private int page;
	private int pre;
	/**
	 * Null until setProductList is called, so check it before iterating.
	 */
	private List<ProductItem> productList = null;
	private int totalNumber;
	
	public GetProductListResponse() {
		
	}

	@JSONField(name = "error")
	public int getError() {
		return error;
	}

	@JSONField(name = "mark")
	public int getMark() {
		return mark;
	}

	@JSONField(name = "page")
	public int getPage() {
		return page;
	}

	@JSONField(name = "pre")
	public int getPre() {
		return pre;
	}

	/**
	 * Returns the held list itself, so changes the caller makes to it show up in this response.
	 */
	@JSONField(name = "productList")
	public List<ProductItem> getProductList() {
		return productList;
	}

	@JSONField(name = "totalNumber")
	public int getTotalNumber() {
		return totalNumber;
	}

	@JSONField(name = "error")
	public void setError(int error) {
		this.error = error;
	}

	@JSONField(name = "mark")
	public void setMark(int mark) {
		this.mark = mark;
	}

	@JSONField(name = "page")
	public void setPage(int page) {
		this.page = page;
	}

	@JSONField(name = "pre")
	public void setPre(int pre) {
		this.pre = pre;
	}

	@JSONField(name = "productList")
	public void setProductList(List<ProductItem> productList) {
		this.productList = productList;
	}

	@JSONField(name = "totalNumber")
	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}
	
}
