/*
 * Holds the error code and content text returned after publishing. error starts at 0 and content
 * at null until they are set.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

@ApiResponse(wrapped = true)
public class PublishResponse {
	public PublishResponse() {
		super();
	}

	private int error;
	private String content;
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
		return "PublishResponse [error=" + error + ", content=" + content + "]";
	}



}
