/*
 * Describes a multipart-enabled request to getUserLovePostList.do carrying three @QueryParam
 * values, uID, pre and mark. The nested Builder sets all three at once in its constructor, then
 * create returns the result.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 用户喜欢过的帖子列表
 */
@ApiEndpoint(path = "getUserLovePostList.do")
@Multipart(enabled = true)
public class GetUserLovePostListRequest extends ApiRequest {
	@QueryParam(name = "uID")
	long uID;
	@QueryParam(name = "pre")
	int pre;
	@QueryParam(name = "mark")
	long mark;

	/**
	 * Has no setters, so every value must be known when the Builder is constructed.
	 */
	public static class Builder{
		private GetUserLovePostListRequest request= new GetUserLovePostListRequest();
		public Builder(long uID,int pre,long mark){
			super();
			this.request.uID = uID;
			this.request.pre = pre;
			this.request.mark = mark;
		}
		/**
		 * Returns the same held instance on every call rather than a new copy.
		 */
		public GetUserLovePostListRequest create(){
			return this.request;
		}
	}
}
