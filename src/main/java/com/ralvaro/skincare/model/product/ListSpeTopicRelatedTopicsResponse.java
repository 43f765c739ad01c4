/*
 * Bean for a paged list of related topics that reuses
 * ListEditorChoiceTopicResponse.EditorChoiceTopic for its entries, so both replies share one entry
 * type and the same key bindings. The paging counters, error and the list bind through JSONField,
 * while timeStamp has no annotation and binds by its property name.
 */
package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ListSpeTopicRelatedTopicsResponse {
	/**
	 * A long here, while ListEditorChoiceTopicResponse holds mark as an int, so moving a value
	 * from this class into that one needs a narrowing cast.
	 */
	private long mark;
	private int page;
	private int pre;
	
	/**
	 * Null until setEditorChoiceTopicList runs, so check it before iterating.
	 */
	private List<ListEditorChoiceTopicResponse.EditorChoiceTopic> editorChoiceTopicList = null;
	/**
	 * Stays 0 when the timeStamp key is absent, because nothing else sets it.
	 */
	private long timeStamp = 0;
	private int error;
	private int totalNumber;
	
	@JSONField(name = "editorChoiceTopicList")
	public List<ListEditorChoiceTopicResponse.EditorChoiceTopic> getEditorChoiceTopicList() {
		return editorChoiceTopicList;
	}

	@JSONField(name = "error")
	public int getError() {
		return error;
	}

	@JSONField(name = "mark")
	public long getMark() {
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

	public long getTimeStamp() {
		return timeStamp;
	}

	@JSONField(name = "totalNumber")
	public int getTotalNumber() {
		return totalNumber;
	}

	@JSONField(name = "editorChoiceTopicList")
	public void setEditorChoiceTopicList(
			List<ListEditorChoiceTopicResponse.EditorChoiceTopic> editorChoiceTopicList) {
		this.editorChoiceTopicList = editorChoiceTopicList;
	}

	@JSONField(name = "error")
	public void setError(int error) {
		this.error = error;
	}

	@JSONField(name = "mark")
	public void setMark(long mark) {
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
