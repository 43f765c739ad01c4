/*
 * Bean for a paged list of ProductPost entries read from the productThreadList key, with the error
 * code and paging counters alongside. Only the list and each post's user carry JSONField, and
 * everything else binds by the property name fastjson derives from its getter and setter. Unlike
 * ListProductReviewResponse, this class carries no ApiResponse annotation.
 */
package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import com.ralvaro.skincare.api.UserInfoItem;
public class ListProductThreadResponse {

	int error = 0;
	
	int page = 0;
	
	int pre = 0;
	
	int totalNumber = 0;
	
	/**
	 * Held as a long, matching the long mark that ListProductThreadRequest sends.
	 */
	long mark = 0;
	
	/**
	 * Null until the setter runs, so callers must check it before iterating.
	 */
	private List<ListProductThreadResponse.ProductPost> productThreadList = null;

	public int getError() {
		return error;
	}

	public long getMark() {
		return mark;
	}

	public int getPage() {
		return page;
	}

	public int getPre() {
		return pre;
	}

	@JSONField(name = "productThreadList")
	public List<ListProductThreadResponse.ProductPost> getProductThreadList() {
		return productThreadList;
	}

	public int getTotalNumber() {
		return totalNumber;
	}

	public void setError(int error) {
		this.error = error;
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

	@JSONField(name = "productThreadList")
	public void setProductThreadList(List<ListProductThreadResponse.ProductPost> productPost) {
		this.productThreadList = productPost;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}

	/**
	 * One post. user and floorNum have no initialiser, so they read as null and 0 when their keys
	 * are absent, and the long ids start at 0.
	 */
	public static class ProductPost {
		private UserInfoItem user;
		private long forumId = 0;
		private String content = "";
		private long threadId = 0;
		private long replyId = 0;
		private long infoId = 0;
		private int floorNum;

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
}
