package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.api.UserInfoItem;

public class ListProductThreadResponse$ProductPost {
	/**
	 * user has no default and is null when absent; floorNum defaults to 0.
	 */
	private UserInfoItem user;
	private long forumId = 0;
	private String content = "";
	private long threadId = 0;
	private long replyId = 0;
	private long infoId = 0;
	private int floorNum;
	
	/**
	 * Properties without JSONField bind by getter and setter names, so renaming a method changes
	 * the JSON key read.
	 */
	public String getContent() {
		return content;
	}

	public int getFloorNum() {
		return floorNum;
	}

	public long getForumId() {
		return forumId;
	}

	public long getInfoId() {
		return infoId;
	}

	public long getReplyId() {
		return replyId;
	}

	public long getThreadId() {
		return threadId;
	}
	
	@JSONField(name = "user")
	public UserInfoItem getUser() {
		return user;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFloorNum(int floorNum) {
		this.floorNum = floorNum;
	}

	public void setForumId(long forumId) {
		this.forumId = forumId;
	}

	public void setInfoId(long infoId) {
		this.infoId = infoId;
	}

	public void setReplyId(long replyId) {
		this.replyId = replyId;
	}

	public void setThreadId(long threadId) {
		this.threadId = threadId;
	}

	@JSONField(name = "user")
	public void setUser(UserInfoItem user) {
		this.user = user;
	}
}
