/*
 * Wrapped answer for getNewPrivateMessage.do: a list of messages and a total count. pms stays null
 * when the answer has no list, so check before using it.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

import java.util.List;

/**
 * The messages of a chat newer than the last one the app holds, oldest first.
 */
@ApiResponse(wrapped = true)
public class GetNewPrivateMessageResponse {
	private List<PrivateMessage> pms;
	private long totalNumber;

	public List<PrivateMessage> getPms() {
		return pms;
	}

	public long getTotalNumber() {
		return totalNumber;
	}

	public void setPms(List<PrivateMessage> pms) {
		this.pms = pms;
	}

	public void setTotalNumber(long totalNumber) {
		this.totalNumber = totalNumber;
	}
}
