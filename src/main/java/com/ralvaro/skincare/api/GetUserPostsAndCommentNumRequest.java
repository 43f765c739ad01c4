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
	 * Stays 0 unless set through the builder, whose constructor requires a uID.
	 */
	@QueryParam(name = "uID")
	long uID = 0L;
}
