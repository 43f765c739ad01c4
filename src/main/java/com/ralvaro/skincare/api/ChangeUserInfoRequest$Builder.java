package com.ralvaro.skincare.api;

/**
 * Builder for {@link ChangeUserInfoRequest}
 */
public class ChangeUserInfoRequest$Builder {
	private ChangeUserInfoRequest request = null;

	/**
	 * All three values are fixed here; the builder has no setters to change them.
	 */
	public ChangeUserInfoRequest$Builder(long uID, String nick, long regionId) {
		request = new ChangeUserInfoRequest();
		request.uID = uID;
		request.nick = nick;
		request.regionId = regionId;
	}

	public ChangeUserInfoRequest create() {
		return request;
	}

}
