/*
 * Groups a titled recommended forum, held as a ForumResponse under the JSON key "circle", with its
 * list of recommended threads. Every field is null until the parser sets it.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RecForumResponse {

	private String title;
	private ForumResponse circle;
	private List<RecommendThreadResponse> threadList;
	
	
	@JSONField(name = "title" )
	public String getTitle() {
		return title;
	}
	/**
	 * The accessors are named getForum and setForum, but the annotation keeps them bound to the
	 * key "circle".
	 */
	@JSONField(name = "circle" )
	public ForumResponse getForum() {
		return circle;
	}
	@JSONField(name = "threadList" )
	public List<RecommendThreadResponse> getThreadList() {
		return threadList;
	}
	
	@JSONField(name = "title" )
	public void setTitle(String title) {
		this.title = title;
	}
	
	@JSONField(name = "circle" )
	public void setForum(ForumResponse forum) {
		this.circle = forum;
	}
	
	@JSONField(name = "threadList" )
	public void setThreadList(List<RecommendThreadResponse> threadList) {
		this.threadList = threadList;
	}

	
}
