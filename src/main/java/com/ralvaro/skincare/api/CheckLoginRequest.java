package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path="checkLogin.do")
public class CheckLoginRequest extends ApiRequest {
	@FormField(name="userName")
	String userName;
	
	@FormField(name="pwd")
	String pwd;
	
	/**
	 * Form key accessToken maps to field assessToken.
	 */
	@FormField(name="accessToken")
	String assessToken;
	
	@FormField(name="SID")
	String SID;
	
	@FormField(name="TID")
	String TID;
	
	@FormField(name="avatarURL")
	String avatarURL;
	
	/**
	 * Form key androidAlias maps to field pushAlias, filled by setPushAlias.
	 */
	@FormField(name="androidAlias")
	String pushAlias;
	
	@FormField(name="nick")
	String nick;
}
