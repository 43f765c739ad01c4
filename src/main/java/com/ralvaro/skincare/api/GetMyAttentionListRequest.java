/*
 * Request for one page of the users someone follows; the Builder sets all three fields, and each
 * field goes out under the query name in its annotation.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 用户关注的达人列表
 */
@ApiEndpoint(path = "getMyAttentionList.do")
public class GetMyAttentionListRequest extends ApiRequest {
	@QueryParam(name = "uID")
	long uID = 0;

	@QueryParam(name = "pre")
	int pre = 20;

	/**
	 * How many users were already loaded.
	 */
	@QueryParam(name = "mark")
	long mark = 0;

	public static class Builder {
		private GetMyAttentionListRequest request = null;

		/**
		 * With pre 20, the third page is asked for with mark 40, the two pages already loaded.
		 */
		public Builder(long uID, int pre, long mark) {
			request = new GetMyAttentionListRequest();
			request.uID = uID;
			request.pre = pre;
			request.mark = mark;
		}

		public GetMyAttentionListRequest create() {
			return request;
		}
	}
}
