/*
 * Bean for a paged review list: the error code and paging counters, plus ProductReview entries
 * that each hold a user, a rating, content, a creation time, an id and pics. Only the list, user
 * and pics accessors carry JSONField. The other values bind by the property names fastjson derives
 * from the getters and setters, so renaming those methods changes which JSON keys are read.
 */
package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.annotation.ApiResponse;

import java.util.List;

import com.ralvaro.skincare.api.PicResponse;
import com.ralvaro.skincare.api.UserInfoItem;
@ApiResponse(wrapped = true)
public class ListProductReviewResponse {

	int error = 0;
	
	int page = 0;
	
	int pre = 0;
	
	int totalNumber = 0;
	
	/**
	 * Held as a long, unlike the int mark in GetProductListResponse and
	 * ListEditorChoiceTopicResponse, so it matches the long mark that ListProductReviewRequest
	 * sends with no cast.
	 */
	long mark = 0;
	
	/**
	 * Null until setProductReviewList runs, so check it before iterating.
	 */
	private List<ListProductReviewResponse.ProductReview> productReviewList = null;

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

	/**
	 * JSONField maps this and setProductReviewList to the productReviewList key, whatever the
	 * method names.
	 */
	@JSONField(name = "productReviewList")
	public List<ListProductReviewResponse.ProductReview> getProductReviewList() {
		return productReviewList;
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

	@JSONField(name = "productReviewList")
	public void setProductReviewList(List<ListProductReviewResponse.ProductReview> productReviewList) {
		this.productReviewList = productReviewList;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}

	/**
	 * One review. Its fields start at 0, the empty string or null, and those values remain when a
	 * key is missing from the entry.
	 */
	public static class ProductReview {

		private UserInfoItem user = null;

		private int rating = 0;

		private String content = "";

		private long creationTime = 0;

		/**
		 * Held as an int, so an id above 2147483647 cannot be stored here.
		 */
		private int reviewId = 0;

		/**
		 * It has no initialiser, so it is null rather than an empty list when the entry has no
		 * pics key.
		 */
		private List<PicResponse> pics;

		public String getContent() {
			return content;
		}

		public long getCreationTime() {
			return creationTime;
		}

		@JSONField(name = "pics")
		public List<PicResponse> getPics() {
			return pics;
		}

		public int getRating() {
			return rating;
		}

		public int getReviewId() {
			return reviewId;
		}

		@JSONField(name = "user")
		public UserInfoItem getUser() {
			return user;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCreationTime(long creationTime) {
			this.creationTime = creationTime;
		}

		@JSONField(name = "pics")
		public void setPics(List<PicResponse> pics) {
			this.pics = pics;
		}

		public void setRating(int rating) {
			this.rating = rating;
		}

		public void setReviewId(int reviewId) {
			this.reviewId = reviewId;
		}

		@JSONField(name = "user")
		public void setUser(UserInfoItem user) {
			this.user = user;
		}
	}
}
