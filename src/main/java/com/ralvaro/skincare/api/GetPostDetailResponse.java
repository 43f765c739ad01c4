/*
 * Wrapped answer for getPostDetail.do: the thread, a page of its replies and the paging fields
 * that come with them.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

import java.util.List;

/**
 * A post and one page of its replies. thread is null when the request asked for no body.
 */
@ApiResponse(wrapped = true)
public class GetPostDetailResponse {
	/**
	 * Ask with setHasBody(true) on the request's Builder to get this; the default request leaves
	 * it null.
	 */
	private ThreadResponse thread;
	/**
	 * Null when the answer has no replies list, so callers check before iterating.
	 */
	private List<ReplyResponse> replies;
	private long timeStamp;
	private long mark;
	private int totalNumber;
	private boolean hasMore;

	public boolean getHasMore() {
		return hasMore;
	}

	public long getMark() {
		return mark;
	}

	public List<ReplyResponse> getReplies() {
		return replies;
	}

	public ThreadResponse getThread() {
		return thread;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public int getTotalNumber() {
		return totalNumber;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public void setMark(long mark) {
		this.mark = mark;
	}

	public void setReplies(List<ReplyResponse> replies) {
		this.replies = replies;
	}

	public void setThread(ThreadResponse thread) {
		this.thread = thread;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}
}
