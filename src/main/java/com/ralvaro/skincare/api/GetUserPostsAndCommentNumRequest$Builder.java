package com.ralvaro.skincare.api;

public class GetUserPostsAndCommentNumRequest$Builder {
	private GetUserPostsAndCommentNumRequest request = null;
	public GetUserPostsAndCommentNumRequest$Builder(long uID) {
		super();
		this.request = new GetUserPostsAndCommentNumRequest();
		this.request.uID = uID;
	}
	/**
	 * 创建请求实例
	 * */
	public GetUserPostsAndCommentNumRequest create(){
		// Every call returns the one instance built in the constructor.
		return this.request;
	}
	
}
