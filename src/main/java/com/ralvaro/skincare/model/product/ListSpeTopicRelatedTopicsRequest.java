/*
 * Request for listSpeTopicRelatedTopics.do carrying the pre, mark and speTopicId query parameters.
 * The Builder constructor overwrites all three, and create returns that one shared instance.
 */
package com.ralvaro.skincare.model.product;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "listSpeTopicRelatedTopics.do")
public class ListSpeTopicRelatedTopicsRequest extends ApiRequest {

	@QueryParam(name = "pre")
	int pre = 20;	//分页间隔
	
	@QueryParam(name = "mark")
	long mark = 0;	//分页偏移量,默认为0
	
	@QueryParam(name = "speTopicId")
	long speTopicId = 0;	//专题ID

	public static class Builder {

		private ListSpeTopicRelatedTopicsRequest mRequest = null;

		public Builder(int pre, long mark, long speTopicId) {

			mRequest = new ListSpeTopicRelatedTopicsRequest();
			/* pre
			 * 分页间隔
			 */
			mRequest.pre = pre;

			/* mark
			 * 分页偏移量
			 */
			mRequest.mark = mark;

			// Stored without any check, so an id of 0 or a negative id is accepted.
			mRequest.speTopicId = speTopicId;
		}

		public ListSpeTopicRelatedTopicsRequest create() {

			return mRequest;
		}
	}
}
