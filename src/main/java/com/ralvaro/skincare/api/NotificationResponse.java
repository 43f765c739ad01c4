/*
 * Bean for one reply notification; the sender comes as a nested UserResponse and the target as an
 * Info holding the post and reply ids to open. Both stay null when the answer leaves them out,
 * while the scalar fields fall back to 0 or an empty string.
 */
package com.ralvaro.skincare.api;

/**
 * One notification of notificationList.do: a reply to the user, sent by fromUser. info names the
 * post and the reply it opens.
 */
public class NotificationResponse {
	private long notificationId = 0;
	/**
	 * 1 while unread.
	 */
	private int isNew = 0;
	private long sendTime = 0;
	private String content = "";
	private UserResponse fromUser;
	private Info info;

	public String getContent() {
		return content;
	}

	public UserResponse getFromUser() {
		return fromUser;
	}

	public Info getInfo() {
		return info;
	}

	public int getIsNew() {
		return isNew;
	}

	public long getNotificationId() {
		return notificationId;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFromUser(UserResponse fromUser) {
		this.fromUser = fromUser;
	}

	public void setInfo(Info info) {
		this.info = info;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setNotificationId(long notificationId) {
		this.notificationId = notificationId;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * Ids default to 0, so an Info without a replyId opens the post with no particular reply.
	 */
	public static class Info {
		private long postId = 0;
		private long replyId = 0;

		public long getPostId() {
			return postId;
		}

		public long getReplyId() {
			return replyId;
		}

		public void setPostId(long postId) {
			this.postId = postId;
		}

		public void setReplyId(long replyId) {
			this.replyId = replyId;
		}
	}
}
