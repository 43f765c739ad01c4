/*
 * Holds a wrapped session-list reply. It has paging values page, pre and mark, a timestamp, a
 * totalNumber count and a list of PrivateMessage objects, all moved through plain getters and
 * setters.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

import java.util.List;

@ApiResponse(wrapped = true)
public class ListMySessionResponse {
	/**
	 * The numbers start at 0 and pms starts null, so a reply that never sets the list yields null
	 * rather than an empty list.
	 */
	private int page = 0;
	private long timeStamp = 0;
	private int pre = 0;
	private long totalNumber = 0;
	private List<PrivateMessage> pms = null;
	private long mark = 0;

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
