package com.ralvaro.skincare.api;

/**
 * Builder for {@link CheckLoginRequest}
 */
public class CheckLoginRequest$Builder {
	private CheckLoginRequest request = null;

	/**
	 * Starts with every field null; fill them with the setters before create.
	 */
	public CheckLoginRequest$Builder() {
		request = new CheckLoginRequest();
	}

	public CheckLoginRequest create() {
		return request;
	}
	
	public CheckLoginRequest$Builder setUsername(String userName) {
		request.userName = userName;
		return this;
	}
	
	/**
	 * Sets only pwd and nick; the other fields stay null unless set.
	 */
	public CheckLoginRequest$Builder(String pwd, String nick) {
		request = new CheckLoginRequest();
		request.pwd = pwd;
		request.nick = nick;
	}

	/**
	 * Stored in assessToken, which carries the form key accessToken.
	 */
	public CheckLoginRequest$Builder setAccessToken(String accessToken) {
		request.assessToken = accessToken;
		return this;
	}

	public CheckLoginRequest$Builder setSid(String sid) {
		request.SID = sid;
		return this;
	}

	public CheckLoginRequest$Builder setTid(String tid) {
		request.TID = tid;
		return this;
	}

	public CheckLoginRequest$Builder setAvatarUrl(String avatarUrl) {
		request.avatarURL = avatarUrl;
		return this;
	}

	public CheckLoginRequest$Builder setPushAlias(String pushAlias) {
		request.pushAlias = pushAlias;
		return this;
	}
}
