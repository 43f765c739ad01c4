/*
 * Wrapped response to a comment deletion holding an error code that starts at 0 and a content
 * string that starts empty; toString prints both.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

@ApiResponse(wrapped=true)
public class DeleteCommentResponse {
	private int error = 0;
	private String content = "";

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

	@Override
	public String toString() {
		return "DeleteCommentResponse [error=" + error + ", content=" + content
				+ "]";
	}
}
