/*
 * Describes a request to modifySkinCareApntoken.do that sends an apntoken and a region id as query
 * parameters. It sends birth year and skin type as form fields. The Builder requires the token and
 * region up front, and its chainable setters override the -1 defaults of the other two.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "modifySkinCareApntoken.do")
public class ModifySkinCareApntokenRequest extends ApiRequest {
	/**
	 * Stays null only if the Builder is given null, since its constructor always assigns this
	 * field.
	 */
	@QueryParam(name = "apntoken")
	String apntoken = null;

	@QueryParam(name = "regionId")
	long regionId = 0;

	/**
	 * Both form fields keep -1 unless their setter is called.
	 */
	@FormField(name = "birthYear")
	int birthYear = -1;

	@FormField(name = "skinType")
	int skinType = -1;

	public static class Builder {

		private ModifySkinCareApntokenRequest request = null;

		public Builder(String apntoken, long regionId) {
			this.request = new ModifySkinCareApntokenRequest();
			this.request.apntoken = apntoken;
			this.request.regionId = regionId;
		}

		public ModifySkinCareApntokenRequest create() {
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
