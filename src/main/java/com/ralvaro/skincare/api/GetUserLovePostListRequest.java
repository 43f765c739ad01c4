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
	/**
	 * uID, pre and mark have no initializers, so all three hold 0 until the builder's constructor
	 * assigns them.
	 */
	@QueryParam(name = "uID")
	long uID;
	@QueryParam(name = "pre")
	int pre;
	@QueryParam(name = "mark")
	long mark;
}
