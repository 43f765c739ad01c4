/*
 * Wrapped response holding an error code, which is 0 until set, and a UserInfoData object, which
 * is null until set, with plain getters and setters.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

@ApiResponse(wrapped=true)
public class ChangeUserInfoResponse {

	private int error;
	private UserInfoData userInfo;

	public int getError() {
		return error;
	}

	public UserInfoData getUserInfo() {
		return userInfo;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setUserInfo(UserInfoData userInfo) {
		this.userInfo = userInfo;
	}

}
