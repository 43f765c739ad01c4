package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.api.PicResponse;
import com.ralvaro.skincare.api.UserInfoItem;

import java.util.List;

public class ListProductReviewResponse$ProductReview {

	private UserInfoItem user = null;

	private int rating = 0;
	
	private String content = "";
	
	private long creationTime = 0;
	
	/**
	 * reviewId is an int, while product and topic IDs elsewhere are long.
	 */
	private int reviewId = 0;
	
	/**
	 * pics has no default, so it is null when the JSON omits it; user likewise.
	 */
	private List<PicResponse> pics;

	/**
	 * content, rating and creationTime have no JSONField, so they bind by bean property name.
	 */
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
