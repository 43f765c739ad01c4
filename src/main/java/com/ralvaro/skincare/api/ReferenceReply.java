/*
 * Holds a quoted earlier reply: its floor number, time, ID and text. content starts as "" and the
 * numbers start at 0.
 */
package com.ralvaro.skincare.api;

public class ReferenceReply {
	private int floorNum;
	private long replyTime = 0;
	private long replyId = 0;
	private String content = "";

	public String getContent() {
		return content;
	}
	public int getFloorNum() {
		return floorNum;
	}

	public long getReplyId() {
		return replyId;
	}
	public long getReplyTime() {
		return replyTime;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFloorNum(int floorNum) {
		this.floorNum = floorNum;
	}
	public void setReplyId(long replyId) {
		this.replyId = replyId;
	}
	public void setReplyTime(long replyTime) {
		this.replyTime = replyTime;
	}

}
