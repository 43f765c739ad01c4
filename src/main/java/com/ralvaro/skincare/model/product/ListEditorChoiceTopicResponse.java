package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ListEditorChoiceTopicResponse {

	private int error;
	/**
	 * mark is an int here although the request sends mark and preMark as long values.
	 */
	private int mark;
	private int page;
	private int pre;
	private int totalNumber;
	
	/**
	 * Null when the JSON has no editorChoiceTopicList key; the same item type is reused by
	 * ListSpeTopicRelatedTopicsResponse.
	 */
	private List<ListEditorChoiceTopicResponse$EditorChoiceTopic> editorChoiceTopicList = null;
	
	private long timeStamp = 0;

	@JSONField(name = "editorChoiceTopicList")
	public List<ListEditorChoiceTopicResponse$EditorChoiceTopic> getEditorChoiceTopicList() {
		return editorChoiceTopicList;
	}

	@JSONField(name = "error")
	public int getError() {
		return error;
	}

	@JSONField(name = "mark")
	public int getMark() {
		return mark;
	}

	@JSONField(name = "page")
	public int getPage() {
		return page;
	}

	@JSONField(name = "pre")
	public int getPre() {
		return pre;
	}

	/**
	 * timeStamp has no JSONField name, so it binds by the bean property name and stays 0 when
	 * absent.
	 */
	public long getTimeStamp() {
		return timeStamp;
	}

	@JSONField(name = "totalNumber")
	public int getTotalNumber() {
		return totalNumber;
	}

	@JSONField(name = "editorChoiceTopicList")
	public void setEditorChoiceTopicList(
			List<ListEditorChoiceTopicResponse$EditorChoiceTopic> editorChoiceTopicList) {
		this.editorChoiceTopicList = editorChoiceTopicList;
	}

	@JSONField(name = "error")
	public void setError(int error) {
		this.error = error;
	}

	@JSONField(name = "mark")
	public void setMark(int mark) {
		this.mark = mark;
	}

	@JSONField(name = "page")
	public void setPage(int page) {
		this.page = page;
	}

	@JSONField(name = "pre")
	public void setPre(int pre) {
		this.pre = pre;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	@JSONField(name = "totalNumber")
	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}
	
	
}
