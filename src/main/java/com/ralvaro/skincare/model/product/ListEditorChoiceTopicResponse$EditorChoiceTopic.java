package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.api.PicResponse;
import com.ralvaro.skincare.api.ThreadResponse;

import java.util.List;

/* 编辑精选的主题
 * 
 */
public class ListEditorChoiceTopicResponse$EditorChoiceTopic {

	/**
	 * Shared with ListSpeTopicRelatedTopicsResponse, so field changes affect both lists.
	 */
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
	
	public ListEditorChoiceTopicResponse$EditorChoiceTopic() {
		
	}

	/**
	 * Getters without JSONField bind by bean property name, so renaming them changes the JSON keys
	 * read.
	 */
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
	 * pics and thread stay null when absent, while title and content keep their empty defaults.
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
