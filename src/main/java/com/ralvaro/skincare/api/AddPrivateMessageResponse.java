/*
 * Wrapped response holding an integer error code that starts at 0 and a PrivateMessage object that
 * starts as null, with plain getters and setters.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

@ApiResponse(wrapped=true)
public class AddPrivateMessageResponse {
	private int error = 0;
	private PrivateMessage message;

	public int getError() {
		return error;
	}

	public PrivateMessage getMessage() {
		return message;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setMessage(PrivateMessage message) {
		this.message = message;
	}

}
