/*
 * Request for getSpeTopicDetail.do with a single speTopicId query parameter, filled by the Builder
 * constructor and returned by create.
 */
package com.ralvaro.skincare.model.product;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "getSpeTopicDetail.do")
public class GetSpeTopicDetailRequest extends ApiRequest {

	/**
	 * The default of 0 survives only when an instance is made without the Builder.
	 */
	@QueryParam(name = "speTopicId")
	long speTopicId = 0;	//	专题ID

	public static class Builder {

		GetSpeTopicDetailRequest mRequest = null;

		public Builder(long speTopicId) {

			mRequest = new GetSpeTopicDetailRequest();
			/*
			 * Parameter Name:  speTopicId
			 * Description   :   专题ID
			 */
			mRequest.speTopicId = speTopicId;
		}

		/**
		 * Returns the same instance on each call rather than a copy.
		 */
		public GetSpeTopicDetailRequest create() {

			return mRequest;
		}
	}
}
