package com.ralvaro.skincare.api;

/**
 * Builder for {@link AddOpinionRequest}
 */
public class AddOpinionRequest$Builder {
	private AddOpinionRequest request = null;

	/**
	 * ct is stored as given, so a null argument replaces the empty default.
	 */
	public AddOpinionRequest$Builder(String ct) {
		request = new AddOpinionRequest();
		request.ct = ct;
	}

	public AddOpinionRequest create() {
		return request;
	}

}
