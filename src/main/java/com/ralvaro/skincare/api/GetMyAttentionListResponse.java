/*
 * One page of users as a wrapped answer; mark and totalNumber come back with the list, and
 * userList stays null when the answer has no list.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

import java.util.List;

/**
 * One page of the users someone follows (getMyAttentionList.do) or of their followers
 * (getMyFollowerList.do).
 */
@ApiResponse(wrapped = true)
public class GetMyAttentionListResponse {
	/**
	 * An int here, unlike the String error of CommonResponse.
	 */
	private int error;
	private List<UserInfoItem> userList;
	private long mark;
	private long totalNumber;

	public int getError() {
		return error;
	}

	public long getMark() {
		return mark;
	}

	public long getTotalNumber() {
		return totalNumber;
	}

	public List<UserInfoItem> getUserList() {
		return userList;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setMark(long mark) {
		this.mark = mark;
	}

	public void setTotalNumber(long totalNumber) {
		this.totalNumber = totalNumber;
	}

	public void setUserList(List<UserInfoItem> userList) {
		this.userList = userList;
	}
}
