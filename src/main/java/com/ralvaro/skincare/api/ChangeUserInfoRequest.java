/*
 * Multipart request to modifyUserInfo.do that sends a user id, a nickname and a region id as query
 * parameters. The fields have no initializers, so an instance made without the Builder holds 0,
 * null and 0.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path="modifyUserInfo.do")
@Multipart(enabled=true)
public class ChangeUserInfoRequest extends ApiRequest {
	@QueryParam(name="uID")
	long uID;
	
	@QueryParam(name="nick")
	String nick;
	
	@QueryParam(name="regionId")
	long regionId;

	/**
	 * Builder for {@link ChangeUserInfoRequest}
	 */
	public static class Builder {
		private ChangeUserInfoRequest request = null;

		/**
		 * All three values must be given at once here; the Builder has no setters to change them
		 * afterwards.
		 */
		public Builder(long uID, String nick, long regionId) {
			request = new ChangeUserInfoRequest();
			request.uID = uID;
			request.nick = nick;
			request.regionId = regionId;
		}

		public ChangeUserInfoRequest create() {
			return request;
		}

	}
}
