/*
 * Wrapped response to a follow call holding an error code that starts at 0 and a content string
 * that starts as null, so getContent can return null.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

@ApiResponse(wrapped=true)
public class FollowResponse {
	private int error = 0;
	private String content = null;

	public String getContent() {
		return content;
	}

	public int getError() {
		return error;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setError(int error) {
		this.error = error;
	}
}
