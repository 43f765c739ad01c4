/*
 * Request for the messages exchanged with one user that are newer than lastMessageId; both values
 * are fixed in the Builder.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 获取与某用户的新私信
 */
@ApiEndpoint(path = "getNewPrivateMessage.do")
public class GetNewPrivateMessageRequest extends ApiRequest {
	@QueryParam(name = "toUID")
	long toUID = 0;

	/**
	 * Only messages after this one are returned.
	 */
	@QueryParam(name = "lastMessageId")
	long lastMessageId = 0;

	public static class Builder {
		private GetNewPrivateMessageRequest request = null;

		/**
		 * With lastMessageId 57 only messages after 57 come back, so passing the id of the newest
		 * held message avoids getting it twice.
		 */
		public Builder(long toUID, long lastMessageId) {
			request = new GetNewPrivateMessageRequest();
			request.toUID = toUID;
			request.lastMessageId = lastMessageId;
		}

		public GetNewPrivateMessageRequest create() {
			return request;
		}
	}
}
