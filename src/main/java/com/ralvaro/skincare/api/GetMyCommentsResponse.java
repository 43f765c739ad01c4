/*
 * Wrapped answer with a page of replies plus paging data: timeStamp, mark and totalNumber. replies
 * stays null when the answer carries no list, so callers check before iterating.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

import java.util.List;

/**
 * One page of a user's replies, each with the thread it belongs to.
 */
@ApiResponse(wrapped = true)
public class GetMyCommentsResponse {
	private List<CommentResponse> replies;
	private long timeStamp;
	private long mark;
	/**
	 * An int here, while the attention list keeps its total as a long.
	 */
	private int totalNumber;

	public long getMark() {
		return mark;
	}

	public List<CommentResponse> getReplies() {
		return replies;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public int getTotalNumber() {
		return totalNumber;
	}

	public void setMark(long mark) {
		this.mark = mark;
	}

	public void setReplies(List<CommentResponse> replies) {
		this.replies = replies;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}
}
