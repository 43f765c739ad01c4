package com.ralvaro.skincare.api;

public class GetUserLovePostListRequest$Builder{
	private GetUserLovePostListRequest request= new GetUserLovePostListRequest();
	public GetUserLovePostListRequest$Builder(long uID,int pre,long mark){
		super();
		this.request.uID = uID;
		this.request.pre = pre;
		this.request.mark = mark;
	}
	/**
	 * Returns the same shared instance on every call, not a fresh copy.
	 */
	public GetUserLovePostListRequest create(){
		return this.request;
	}
}
