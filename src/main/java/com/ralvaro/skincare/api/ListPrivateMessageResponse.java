/*
 * Holds a wrapped reply of PrivateMessage items with paging values mark, page and pre, plus
 * timeStamp and a totalNumber count. It has the same field set as ListMySessionResponse, moved
 * through plain getters and setters.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

import java.util.List;

@ApiResponse(wrapped = true)
public class ListPrivateMessageResponse {

	/**
	 * Without initializers, fields take Java defaults: 0 for the numbers and null for pms.
	 */
	private long mark;

	private int page;

	private List<PrivateMessage> pms;

	private int pre;

	private long timeStamp;

	private long totalNumber;

	public long getMark() {
		return mark;
	}

	public int getPage() {
		return page;
	}

	public List<PrivateMessage> getPms() {
		return pms;
	}

	public int getPre() {
		return pre;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public long getTotalNumber() {
		return totalNumber;
	}

	public void setMark(long mark) {
		this.mark = mark;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPms(List<PrivateMessage> pms) {
		this.pms = pms;
	}

	public void setPre(int pre) {
		this.pre = pre;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setTotalNumber(long totalNumber) {
		this.totalNumber = totalNumber;
	}

}
