package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * forumId, content and title are sent as query parameters. Only pics goes in the multipart form
 * body.
 */
@ApiEndpoint(path = "addThread.do")
@Multipart(enabled = true)
public class PublishPostRequest extends ApiRequest {

	@QueryParam(name = "fid")
	long forumId = 0;

	@QueryParam(name = "content")
	String content = "";

	@QueryParam(name = "title")
	String title = "";
	
	/**
	 * Stays null unless the Builder's setPics is called.
	 */
	@FormField(name = "pics")
	String pics;
	
}
