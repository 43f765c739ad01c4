package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * Single query field ct, empty by default; this type is not flagged multipart.
 */
@ApiEndpoint(path="addOpinion.do")
public class AddOpinionRequest extends ApiRequest {
	@QueryParam(name="ct")
	String ct = "";
}
