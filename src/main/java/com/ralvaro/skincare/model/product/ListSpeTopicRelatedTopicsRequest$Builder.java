package com.ralvaro.skincare.model.product;

public class ListSpeTopicRelatedTopicsRequest$Builder {

	private ListSpeTopicRelatedTopicsRequest mRequest = null;
	
	public ListSpeTopicRelatedTopicsRequest$Builder(int pre, long mark, long speTopicId) {
		
		mRequest = new ListSpeTopicRelatedTopicsRequest();
		/* pre
		 * 分页间隔
		 */
		mRequest.pre = pre;
		
		/* mark
		 * 分页偏移量
		 */
		mRequest.mark = mark;
		
		// speTopicId is stored unchanged; create() returns the instance filled here, not a copy.
		mRequest.speTopicId = speTopicId;
	}
	
	public ListSpeTopicRelatedTopicsRequest create() {
		
		return mRequest;
	}
}
