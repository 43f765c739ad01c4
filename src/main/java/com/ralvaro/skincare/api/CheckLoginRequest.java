/*
 * Request to checkLogin.do that sends all of its credentials and profile values as form fields.
 * The Builder either starts empty or starts from a password and a nickname, and chained setters
 * fill in the other values. A field that is never set stays null. create returns the single
 * instance the Builder wraps, so any setter called after create still changes that request.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path="checkLogin.do")
public class CheckLoginRequest extends ApiRequest {
	@FormField(name="userName")
	String userName;
	
	@FormField(name="pwd")
	String pwd;
	
	/**
	 * The Java field is named assessToken while the form entry is accessToken; setAccessToken
	 * writes this field.
	 */
	@FormField(name="accessToken")
	String assessToken;
	
	@FormField(name="SID")
	String SID;
	
	@FormField(name="TID")
	String TID;
	
	@FormField(name="avatarURL")
	String avatarURL;
	
	/**
	 * Sent under the form name androidAlias; setPushAlias fills it.
	 */
	@FormField(name="androidAlias")
	String pushAlias;
	
	@FormField(name="nick")
	String nick;

	/**
	 * Builder for {@link CheckLoginRequest}
	 */
	public static class Builder {
		private CheckLoginRequest request = null;

		public Builder() {
			request = new CheckLoginRequest();
		}

		public CheckLoginRequest create() {
			return request;
		}

		public Builder setUsername(String userName) {
			request.userName = userName;
			return this;
		}

		/**
		 * Sets only pwd and nick; userName and the token, id, avatar and alias fields must come
		 * from the setters or they stay null.
		 */
		public Builder(String pwd, String nick) {
			request = new CheckLoginRequest();
			request.pwd = pwd;
			request.nick = nick;
		}

		public Builder setAccessToken(String accessToken) {
			request.assessToken = accessToken;
			return this;
		}

		public Builder setSid(String sid) {
			request.SID = sid;
			return this;
		}

		public Builder setTid(String tid) {
			request.TID = tid;
			return this;
		}

		public Builder setAvatarUrl(String avatarUrl) {
			request.avatarURL = avatarUrl;
			return this;
		}

		public Builder setPushAlias(String pushAlias) {
			request.pushAlias = pushAlias;
			return this;
		}
	}
}
