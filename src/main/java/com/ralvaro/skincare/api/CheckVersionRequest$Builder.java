package com.ralvaro.skincare.api;

/**
 * Builder for {@link CheckVersionRequest}
 */
public class CheckVersionRequest$Builder {
	private CheckVersionRequest request = null;

	/**
	 * Takes no parameters; create returns the instance built here.
	 */
	public CheckVersionRequest$Builder() {
		request = new CheckVersionRequest();
	}

	public CheckVersionRequest create() {
		return request;
	}

}
