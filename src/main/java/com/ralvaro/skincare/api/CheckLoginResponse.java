/*
 * Wrapped response holding an error code and a UserInfoItem, both null or 0 until set. toString
 * prints only the error code and leaves out the user info.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

@ApiResponse(wrapped=true)
public class CheckLoginResponse {
	private int error;
	private UserInfoItem userInfo;

	public int getError() {
		return error;
	}

	public UserInfoItem getUserInfo() {
		return userInfo;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setUserInfo(UserInfoItem userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public String toString() {
		return "CheckLoginResponse [error=" + error + "]";
	}
}
