package com.ralvaro.skincare.model.product;

public class ListSpeTopicRequest$Builder {

	private ListSpeTopicRequest mRequest = null;
	
	public ListSpeTopicRequest$Builder(int pre, long mark, int type) {
		
		mRequest = new ListSpeTopicRequest();
		/* pre
		 * 分页间隔
		 */
		mRequest.pre = pre;
		
		/* mark
		 * 分页偏移量
		 */
		mRequest.mark = mark;
		
		// Stored unchanged with no range check; create() returns this same instance.
		mRequest.type = type;
	}
	
	public ListSpeTopicRequest create() {
		
		return mRequest;
	}
}
