/*
 * Multipart request to addReplyWithPic.do that sends a post id, a user id and text as query
 * parameters and a pics string as a form field. The Builder constructor sets the first three
 * values, and the chained setter adds pics. Nothing checks the values, so pics stays null unless
 * setPics is called.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.BaseMultipartRequest;

@ApiEndpoint(path="addReplyWithPic.do")
@Multipart(enabled=true)
public class AddCommentWithPicRequest extends BaseMultipartRequest {

	@QueryParam(name="postId")
	long postID = 0;
	
	@QueryParam(name="uID")
	long uID = 0;
	
	@QueryParam(name="content")
	String content = "";
	
	@FormField(name="pics")
	String pics;

	/**
	 * Builder for {@link AddCommentWithPicRequest}
	 */
	public static class Builder {
		private AddCommentWithPicRequest request = null;

		public Builder(long postID, long uID, String content) {
			request = new AddCommentWithPicRequest();
			request.postID = postID;
			request.uID = uID;
			request.content = content;
		}

		/**
		 * Returns the same wrapped instance on every call, so calling setPics afterwards still
		 * changes a request that has already been handed out.
		 */
		public AddCommentWithPicRequest create() {
			return request;
		}

		public Builder setPics(String pics) {
			request.pics = pics;
			return this;
		}

	}
}
