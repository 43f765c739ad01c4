package com.ralvaro.skincare.model.product;

public class ListEditorChoiceTopicRequest$Builder {

	private ListEditorChoiceTopicRequest mRequest = null;
	
	/**
	 * All three arguments are stored unchanged, with no range checks; create() returns this one
	 * instance.
	 */
	public ListEditorChoiceTopicRequest$Builder(int pre, long mark, long preMark) {
		
		mRequest = new ListEditorChoiceTopicRequest();
		/* pre
		 * 分页间隔
		 */
		mRequest.pre = pre;
		
		/* mark
		 * 分页偏移量
		 */
		mRequest.mark = mark;
		
		/* preMark
		 * 上翻时使用的Mark
		 */
		mRequest.preMark = preMark;
	}
	
	public ListEditorChoiceTopicRequest create() {
		
		return mRequest;
	}
}
