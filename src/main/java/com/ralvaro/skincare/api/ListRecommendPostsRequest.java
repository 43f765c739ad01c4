package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * The path names recommended circles, though the class name says posts.
 */
@ApiEndpoint(path = "listRecommendCircles.do")
public class ListRecommendPostsRequest extends ApiRequest {

}
