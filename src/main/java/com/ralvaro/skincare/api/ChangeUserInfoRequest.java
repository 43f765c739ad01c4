package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * Flagged multipart, with no initial values: outside the builder, uID and regionId are 0 and nick
 * null.
 */
@ApiEndpoint(path="modifyUserInfo.do")
@Multipart(enabled=true)
public class ChangeUserInfoRequest extends ApiRequest {
	@QueryParam(name="uID")
	long uID;
	
	@QueryParam(name="nick")
	String nick;
	
	@QueryParam(name="regionId")
	long regionId;
}
