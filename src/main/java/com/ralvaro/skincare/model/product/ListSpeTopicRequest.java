/*
 * Request for listSpeTopic.do with the pre, mark and type query parameters. The Builder
 * constructor sets all three, and create returns that one instance.
 */
package com.ralvaro.skincare.model.product;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "listSpeTopic.do")
public class ListSpeTopicRequest extends ApiRequest {

	@QueryParam(name = "pre")
	int pre = 20;	//分页间隔
	
	@QueryParam(name = "mark")
	long mark = 0;	//分页偏移量,默认为0
	
	@QueryParam(name = "type")
	int type = 0;	//类型

	public static class Builder {

		private ListSpeTopicRequest mRequest = null;

		public Builder(int pre, long mark, int type) {

			mRequest = new ListSpeTopicRequest();
			/* pre
			 * 分页间隔
			 */
			mRequest.pre = pre;

			/* mark
			 * 分页偏移量
			 */
			mRequest.mark = mark;

			// Stored as given, with no check on its value.
			mRequest.type = type;
		}

		public ListSpeTopicRequest create() {

			return mRequest;
		}
	}
}
