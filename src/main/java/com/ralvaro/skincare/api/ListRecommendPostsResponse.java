/*
 * Holds a wrapped reply with a list of RecForumResponse entries and a timestamp. @JSONField maps
 * the JSON key recCircleList onto accessors named getRecForumList and setRecForumList.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.annotation.ApiResponse;

import java.util.List;

@ApiResponse(wrapped = true)
public class ListRecommendPostsResponse {

	private List<RecForumResponse> recCircleList = null;

	private long timeStamp = 0;

	/**
	 * Without this name fastjson would derive the property recForumList from the method name and
	 * miss the recCircleList key.
	 */
	@JSONField(name = "recCircleList")
	public List<RecForumResponse> getRecForumList() {
		return this.recCircleList;
	}

	/**
	 * The name equals the default property, so this only keeps the timeStamp key explicit.
	 */
	@JSONField(name = "timeStamp")
	public long getTimeStamp() {
		return this.timeStamp;
	}

	@JSONField(name = "recCircleList")
	public void setRecForumList(List<RecForumResponse> recCircleList) {
		this.recCircleList = recCircleList;
	}

	@JSONField(name = "timeStamp")
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

}
