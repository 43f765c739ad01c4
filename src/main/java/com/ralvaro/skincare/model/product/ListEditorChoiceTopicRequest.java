/*
 * Request for listEditorChoiceTopic.do carrying the pre, mark and preMark query parameters. Here
 * pre defaults to 0 rather than 20, but the Builder constructor sets all three fields, so that
 * default matters only for an instance made directly.
 */
package com.ralvaro.skincare.model.product;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "listEditorChoiceTopic.do")
public class ListEditorChoiceTopicRequest extends ApiRequest {

	@QueryParam(name = "pre")
	int pre = 0;
	/* 分页间隔
	 * 默认为 0
	 */
	
	@QueryParam(name = "mark")
	long mark = 0;
	/* 分页偏移量
	 * 默认为0
	 */
	
	@QueryParam(name = "preMark")
	long preMark = 0;
	/* 上翻时使用的Mark
	 */

	public static class Builder {

		private ListEditorChoiceTopicRequest mRequest = null;

		public Builder(int pre, long mark, long preMark) {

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

		/**
		 * Returns the one request built in the constructor, so later callers share it.
		 */
		public ListEditorChoiceTopicRequest create() {

			return mRequest;
		}
	}
}
