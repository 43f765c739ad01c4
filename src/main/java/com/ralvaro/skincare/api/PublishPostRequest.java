/*
 * Builds a new-thread post for "addThread.do" as a multipart request, sending forum ID, title and
 * content as query parameters and pics as a form field. The nested Builder sets the three required
 * values first and pics optionally.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "addThread.do")
@Multipart(enabled = true)
public class PublishPostRequest extends ApiRequest {

	@QueryParam(name = "fid")
	long forumId = 0;

	@QueryParam(name = "content")
	String content = "";

	@QueryParam(name = "title")
	String title = "";
	
	@FormField(name = "pics")
	String pics;

	public static class Builder {
	    /**
	     * create returns this same instance every time, so calling setPics after create still
	     * changes the request already handed out.
	     */
	    private PublishPostRequest request = null;

	    public Builder(long forumId, String title, String content) {
	        super();
	        request = new PublishPostRequest();
	        request.forumId = forumId;
	        request.content = content;
	        request.title = title;
	    }

	    public PublishPostRequest create() {
	        return request;
	    }

	    public Builder setPics(String pics) {
	        request.pics = pics;
	        return this;
	    }
	}
}
