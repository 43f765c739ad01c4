/*
 * Describes a request to getUserPostsAndCommentsNum.do whose only value is a user id. The nested
 * Builder fills that id in its constructor and create hands the request back.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 获取用户的回帖和发帖数网络请求接口
 *
 */
@ApiEndpoint(path = "getUserPostsAndCommentsNum.do")
public class GetUserPostsAndCommentNumRequest extends ApiRequest {
	/**
	 * Starts at 0L until the Builder constructor overwrites it with the given id.
	 */
	@QueryParam(name = "uID")
	long uID = 0L;

	public static class Builder {
		private GetUserPostsAndCommentNumRequest request = null;
		public Builder(long uID) {
			super();
			this.request = new GetUserPostsAndCommentNumRequest();
			this.request.uID = uID;
		}
		/**
		 * 创建请求实例
		 * */
		public GetUserPostsAndCommentNumRequest create(){
			// Each call returns the one instance made in the constructor.
			return this.request;
		}

	}
}
