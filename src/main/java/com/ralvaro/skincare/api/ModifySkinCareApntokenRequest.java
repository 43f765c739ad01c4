package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "modifySkinCareApntoken.do")
public class ModifySkinCareApntokenRequest extends ApiRequest {
	/**
	 * apntoken and regionId are query parameters; birthYear and skinType are form fields
	 * defaulting to -1.
	 */
	@QueryParam(name = "apntoken")
	String apntoken = null;

	@QueryParam(name = "regionId")
	long regionId = 0;

	@FormField(name = "birthYear")
	int birthYear = -1;

	@FormField(name = "skinType")
	int skinType = -1;

}
