package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "getWeatherInfo.do")
public class GetWeatherInfoRequest extends ApiRequest {
	/**
	 * The field is spelled regionid while the parameter name is regionId; keep the annotation name
	 * when renaming the field.
	 */
	@QueryParam(name = "regionId")
	long regionid = 0L;

	@FormField(name = "birthYear")
	int birthYear = -1;

	@FormField(name = "skinType")
	int skinType = -1;
}
