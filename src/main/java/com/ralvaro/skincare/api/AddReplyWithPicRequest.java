/*
 * Multipart request to addReplyWithPic.do that sends a post id, a reply id and text as query
 * parameters and a pics string as a form field. The Builder constructor fills the three required
 * values and setPics chains on top. create returns the single instance the Builder wraps.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.BaseMultipartRequest;

@ApiEndpoint(path="addReplyWithPic.do")
@Multipart(enabled=true)
public class AddReplyWithPicRequest extends BaseMultipartRequest {
	@QueryParam(name="postId")
	long postID = 0;
	
	@QueryParam(name="replyId")
	long replyID = 0;
	
	@QueryParam(name="content")
	String content = "";
	
	@FormField(name="pics")
	String pics;

	/**
	 * Builder for {@link AddReplyWithPicRequest}
	 */
	public static class Builder {
		private AddReplyWithPicRequest request = null;

		public Builder(long postID, long replyID, String content) {
			request = new AddReplyWithPicRequest();
			request.postID = postID;
			request.replyID = replyID;
			request.content = content;
		}

		public AddReplyWithPicRequest create() {
			return request;
		}

		/**
		 * Returns this builder so the call can be chained before create; pics stays null if this
		 * is never called.
		 */
		public Builder setPics(String pics) {
			request.pics = pics;
			return this;
		}
	}
}
