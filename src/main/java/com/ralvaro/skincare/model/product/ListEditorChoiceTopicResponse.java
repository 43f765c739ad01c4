/*
 * Bean for a paged topic list: the error code and paging counters at the top, plus a list of
 * EditorChoiceTopic entries whose pics and thread use nested response types.
 * ListSpeTopicRelatedTopicsResponse reuses EditorChoiceTopic for its own list. Most top-level
 * accessors name their key through JSONField, while timeStamp and several EditorChoiceTopic fields
 * bind by the property name fastjson derives from their getters and setters.
 */
package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import com.ralvaro.skincare.api.PicResponse;
import com.ralvaro.skincare.api.ThreadResponse;
public class ListEditorChoiceTopicResponse {

	private int error;
	/**
	 * Held as an int, while ListEditorChoiceTopicRequest sends mark as a long, so the value widens
	 * on its way back into a request.
	 */
	private int mark;
	private int page;
	private int pre;
	private int totalNumber;
	
	/**
	 * Null until the setter runs, so callers must check it before iterating.
	 */
	private List<ListEditorChoiceTopicResponse.EditorChoiceTopic> editorChoiceTopicList = null;
	
	/**
	 * Its accessors have no JSONField, so it binds to the timeStamp key by property name and stays
	 * 0 when that key is absent.
	 */
	private long timeStamp = 0;

	@JSONField(name = "editorChoiceTopicList")
	public List<ListEditorChoiceTopicResponse.EditorChoiceTopic> getEditorChoiceTopicList() {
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

	/**
	 * One entry of the list. The string fields start empty and the object fields start null, and
	 * these defaults remain when a key is missing from the entry.
	 */
	public static class EditorChoiceTopic {

		private String title = "";
		/* 标题
		 */

		private String content = "";
		/* 正文摘要
		 */

		private ThreadResponse thread = null; 
		/* 该标题被关联的相关的目标thread
		 */

		private long creationDate = 0;
		/* 创建时间
		 */

		private List<PicResponse> pics = null;
		/* 数组为多张图片的信息
		 */

		private long editorChoiceTopicId = 0;
		/* 该编辑项目的唯一ID
		 */

		public EditorChoiceTopic() {

		}

		public String getContent() {
			return content;
		}

		public long getCreationDate() {
			return creationDate;
		}

		public long getEditorChoiceTopicId() {
			return editorChoiceTopicId;
		}

		/**
		 * Only the pics and thread accessors carry JSONField. Title, content, creationDate and
		 * editorChoiceTopicId bind by their method names, so renaming getTitle or setContent
		 * changes the JSON key they read.
		 */
		@JSONField(name = "pics")
		public List<PicResponse> getPics() {
			return pics;
		}

		@JSONField(name = "thread")
		public ThreadResponse getThread() {
			return thread;
		}

		public String getTitle() {
			return title;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCreationDate(long creationDate) {
			this.creationDate = creationDate;
		}

		public void setEditorChoiceTopicId(long editorChoiceTopicId) {
			this.editorChoiceTopicId = editorChoiceTopicId;
		}

		@JSONField(name = "pics")
		public void setPics(List<PicResponse> pics) {
			this.pics = pics;
		}

		@JSONField(name = "thread")
		public void setThread(ThreadResponse thread) {
			this.thread = thread;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
