/*
 * Describes a multipart-enabled request to modifyUserSkinInfo.do that sends birth year and skin
 * type as form fields. The Builder takes no arguments, and its chainable setters replace the -1
 * defaults, which are sent as is when left unset.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 编辑用户资料：修改用户护肤信息
 * 输入：
 * 	birthYear   出生年份
 * 	skinType    肤质
 */
@ApiEndpoint(path = "modifyUserSkinInfo.do")
@Multipart(enabled = true)
public class ModifyUserSkinInfoRequest extends ApiRequest {

	/**
	 * -1 is the value sent when the field is not set.
	 */
	@FormField(name = "birthYear")
	int birthYear = -1;

	@FormField(name = "skinType")
	int skinType = -1;

	public static class Builder{

		private ModifyUserSkinInfoRequest request = null;

		public Builder() {
			this.request = new ModifyUserSkinInfoRequest();
		}

		public ModifyUserSkinInfoRequest create() {
			return this.request;
		}

		/**
		 * 若不设置，传给服务器-1
		 * */
		public Builder setBirthYear(int birthYear) {
			this.request.birthYear = birthYear;
			return this;
		}

		/**
		 * 若不设置，传给服务器-1
		 * */
		public Builder setSkinType(int skinType) {
			this.request.skinType = skinType;
			return this;
		}

	}
}
