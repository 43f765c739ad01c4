package com.ralvaro.skincare.model.product;

public class GetSpeTopicDetailRequest$Builder {

	GetSpeTopicDetailRequest mRequest = null;
	
	public GetSpeTopicDetailRequest$Builder(long speTopicId) {
		
		mRequest = new GetSpeTopicDetailRequest();
		/*
		 * Parameter Name:  speTopicId
		 * Description   :   专题ID
		 */
		mRequest.speTopicId = speTopicId;
	}
	
	/**
	 * Hands back the instance built in the constructor; repeated calls return the same object.
	 */
	public GetSpeTopicDetailRequest create() {
		
		return mRequest;
	}
}
