/*
 * Holds a wrapped reply to a like action with an int error code and a content string. CODE_SUCCESS
 * gives the value that marks success.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

/**
 * 点赞（喜欢）返回结果
 */
@ApiResponse(wrapped = true)
public class PicLoveResponse{
	/**
	 * CODE_SUCCESS equals error's default of 0, so an object whose error is never set compares
	 * equal to success.
	 */
	public static final int CODE_SUCCESS = 0;
	private int error = 0;
	/**
	 * Starts as an empty string, not null, so getContent returns "" when the reply sets no
	 * content.
	 */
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
		return "PicLoveResponse [error=" + error + ", content=" + content
				+ "]";
	}
}
