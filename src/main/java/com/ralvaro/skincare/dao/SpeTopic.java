/*
 * Entity holding a single nullable Long id, which SpeTopicDao stores as the SPE_TOPIC primary key.
 */
package com.ralvaro.skincare.dao;

public class SpeTopic {

	private Long speTopicId;
	
	public SpeTopic(Long speTopicId) {
		this.speTopicId = speTopicId;
	}
	
	public Long getSpeTopicId() {
		return speTopicId;
	}

	public void setSpeTopicId(Long speTopicId) {
		this.speTopicId = speTopicId;
	}
}
