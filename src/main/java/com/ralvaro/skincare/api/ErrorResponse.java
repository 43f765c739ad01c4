/*
 * Plain holder for an integer error code and its message text, which start at 0 and an empty
 * string. Unlike the wrapped response types, it carries no ApiResponse annotation.
 */
package com.ralvaro.skincare.api;

public class ErrorResponse {
	private int error = 0;
	private String errorString = "";
	
	public int getError() {
		return error;
	}
	public String getErrorString() {
		return errorString;
	}
	public void setError(int error) {
		this.error = error;
	}
	public void setErrorString(String errorString) {
		this.errorString = errorString;
	}
	
	@Override
	public String toString() {
		return "ErrorResponse [error=" + error + ", errorString=" + errorString
				+ "]";
	}
}
