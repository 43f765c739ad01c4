/*
 * Plain bean for answers that are not wrapped; error is kept as a String, so it is compared as
 * text rather than as a number.
 */
package com.ralvaro.skincare.api;

/**
 * Not wrapped: the answer object itself, {"error": "0", "content": "..."}.
 */
public class CommonResponse {
	private String error;
	private String content;

	public String getContent() {
		return content;
	}

	public String getError() {
		return error;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setError(String error) {
		this.error = error;
	}
}
