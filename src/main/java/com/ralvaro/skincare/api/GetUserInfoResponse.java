/*
 * Wrapped answer carrying an int error and the UserInfoItem of the asked-for user, which stays
 * null when the answer lacks it.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

@ApiResponse(wrapped = true)
public class GetUserInfoResponse {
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
}
