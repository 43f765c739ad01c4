/*
 * Bean holding an error code and a ListSpeTopicResponse.SpeTopic. Only speTopic names its key
 * through JSONField, so error binds by the property name fastjson derives from getError and
 * setError.
 */
package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;

public class GetSpeTopicDetailResponse {
	/* 错误代码
	 */
	private int error = 0;
	
	/* 专题
	 */
	private ListSpeTopicResponse.SpeTopic speTopic = null;

	public int getError() {
		return error;
	}

	@JSONField(name = "speTopic")
	public ListSpeTopicResponse.SpeTopic getSpeTopic() {
		return speTopic;
	}

	public void setError(int error) {
		this.error = error;
	}

	@JSONField(name = "speTopic")
	public void setSpeTopic(ListSpeTopicResponse.SpeTopic speTopic) {
		this.speTopic = speTopic;
	}
	
	
}
