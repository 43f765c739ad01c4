/*
 * Holds a wrapped reply listing the threads of one forum. It contains the forum itself, the normal
 * and pinned thread lists, and paging data mark, page, pre, totalNumber and timeStamp. Some
 * accessors use method names that differ from their JSON keys, and @JSONField ties them back to
 * those keys.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.annotation.ApiResponse;

import java.util.List;

/**
 * 某个圈子下的主题列表的返回结果.
 *
 */
@ApiResponse(wrapped = true)
public class ListPostsResponse {

	private ForumResponse forum;

	private long mark;

	private int page;

	private int pre;

	/**
	 * Read and written through getThreads and setThreads, not getThreadList.
	 */
	private List<ThreadResponse> threadList;

	private long timeStamp;

	private List<ThreadResponse> topThreadList;

	private int totalNumber;

	/**
	 * The name matches the default property name here, so the annotation only restates the forum
	 * key.
	 */
	@JSONField(name = "forum")
	public ForumResponse getForum() {
		return this.forum;
	}

	public long getMark() {
		return this.mark;
	}

	public int getPage() {
		return this.page;
	}

	public int getPre() {
		return this.pre;
	}

	/**
	 * Without this name fastjson would use the property threads from the method name; the
	 * annotation keeps the JSON key threadList.
	 */
	@JSONField(name = "threadList")
	public List<ThreadResponse> getThreads() {
		return this.threadList;
	}

	public long getTimeStamp() {
		return this.timeStamp;
	}

	/**
	 * The name repeats the default for getTopThreadList, keeping the key topThreadList explicit on
	 * both accessors.
	 */
	@JSONField(name = "topThreadList")
	public List<ThreadResponse> getTopThreadList() {
		return this.topThreadList;
	}

	public int getTotalNumber() {
		return this.totalNumber;
	}

	@JSONField(name = "forum")
	public void setForum(ForumResponse forum) {
		this.forum = forum;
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

	/**
	 * Pairs with getThreads so both reading and writing use the threadList key.
	 */
	@JSONField(name = "threadList")
	public void setThreads(List<ThreadResponse> threads) {
		this.threadList = threads;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	@JSONField(name = "topThreadList")
	public void setTopThreadList(List<ThreadResponse> topThreads) {
		this.topThreadList = topThreads;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}

	@Override
	public String toString() {
		// Leaves out forum and prints each list by its own toString. For example page=1 and pre=20
		// give a string starting "ListPostsResponse [page=1, timeStamp=", followed by the
		// timestamp and ", pre=20".
		return "ListPostsResponse [page=" + page + ", timeStamp="
				+ timeStamp + ", pre=" + pre + ", totalNumber="
				+ totalNumber + ", threads=" + threadList + ", topThreads="
				+ topThreadList + ", mark=" + mark + "]";
	}

}
