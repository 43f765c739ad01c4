/*
 * Request for one user's profile; the Builder always sets both the user id and uidType, so the
 * field default of 1 holds only for an instance made without the Builder.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 获取用户信息
 */
@ApiEndpoint(path = "getUserInfo.do")
public class GetUserInfoRequest extends ApiRequest {
	@QueryParam(name = "uID")
	long uID = 0;

	/**
	 * 0 for the logged-in user's own profile, 1 for another user's.
	 */
	@QueryParam(name = "uidType")
	int uidType = 1;

	public static class Builder {
		private GetUserInfoRequest request = null;

		public Builder(long uID, int uidType) {
			request = new GetUserInfoRequest();
			request.uID = uID;
			request.uidType = uidType;
		}

		public GetUserInfoRequest create() {
			return request;
		}
	}
}
