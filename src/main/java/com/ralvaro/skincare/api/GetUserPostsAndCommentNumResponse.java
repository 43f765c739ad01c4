/*
 * Holds the post count and reply count for a user, with @ApiResponse marked wrapped. Plain getters
 * and setters move the two ints, and toString prints both.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

/**
 * 获得用户的回帖和发帖数的返回结果
 * 
 */
@ApiResponse(wrapped = true)
public class GetUserPostsAndCommentNumResponse {
	//发帖数
	private int postsNum;
	//回帖数
	private int commentsNum;
	/**
	 * 获取回帖数
	 * */
	public int getCommentsNum() {
		return commentsNum;
	}
	/**
	 * 获取发帖数
	 * */
	public int getPostsNum() {
		return postsNum;
	}
	/**
	 * 设置回帖数
	 * */
	public void setCommentsNum(int commentsNum) {
		this.commentsNum = commentsNum;
	}
	/**
	 * 设置发帖数
	 * */
	public void setPostsNum(int postsNum) {
		this.postsNum = postsNum;
	}
	/**
	 * 转为字符串
	 * */
	@Override
	public String toString() {
		// Prints posts before comments; for example postsNum=3 and commentsNum=7 give
		// "GetUserPostsAndCommentNumResponse [postsNum=3, commentsNum=7]".
		return "GetUserPostsAndCommentNumResponse [postsNum=" + postsNum
				+ ", commentsNum=" + commentsNum + "]";
	}
	
}
