package com.ralvaro.skincare.api;

/**
 * Builder for {@link FollowRequest}
 */
public class FollowRequest$Builder {
	private FollowRequest request = null;

	/**
	 * toUID is the only field; create returns this same instance.
	 */
	public FollowRequest$Builder(long toUID) {
		request = new FollowRequest();
		request.toUID = toUID;
	}

	public FollowRequest create() {
		return request;
	}

}
