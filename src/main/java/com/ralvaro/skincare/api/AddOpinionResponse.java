/*
 * Wrapped response holding a content string and an integer error code, exposed through plain
 * accessors. The error code starts at 0 and the content starts at null, and toString prints both.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

@ApiResponse(wrapped=true)
public class AddOpinionResponse {
	private String content;
	private int error = 0;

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
		return "AddOpinionResponse [content=" + content + ", error=" + error
				+ "]";
	}
}
