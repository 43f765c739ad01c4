package com.ralvaro.skincare.api;

import android.net.Uri;

/**
 * Builder for {@link AddPrivateMessageRequest}
 */
public class AddPrivateMessageRequest$Builder {
	private AddPrivateMessageRequest request = null;

	/**
	 * Text message: pic stays null.
	 */
	public AddPrivateMessageRequest$Builder(long toUID, String message) {
		request = new AddPrivateMessageRequest();
		request.toUID = toUID;
		request.message = message;
	}

	/**
	 * Picture message: message keeps its empty default.
	 */
	public AddPrivateMessageRequest$Builder(long toUID, Uri pic) {
		request = new AddPrivateMessageRequest();
		request.toUID = toUID;
		request.pic = pic;
	}

	public AddPrivateMessageRequest create() {
		return request;
	}

}
