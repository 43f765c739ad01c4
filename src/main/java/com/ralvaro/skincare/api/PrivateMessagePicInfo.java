/*
 * Carries the original, large and small image URLs of a picture in a private message, bound to the
 * JSON keys "org", "thumb-b" and "thumb-s" through annotations on each getter and setter pair.
 * Each URL starts as "" until it is set.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 私信中图片的实体类，用于返回服务器的私信解析
 *
 */
public class PrivateMessagePicInfo {
	private String largeThumbUrl = "";
	private String smallThumbUrl = "";
	private String origUrl = "";
	@JSONField(name = "thumb-b")
	public String getLargeThumbUrl() {
		return largeThumbUrl;
	}
	
	@JSONField(name = "org" )
	public String getOrigUrl() {
		return origUrl;
	}
	@JSONField(name = "thumb-s" )
	public String getSmallThumbUrl() {
		return smallThumbUrl;
	}
	@JSONField(name = "thumb-b" )
	public void setLargeThumbUrl(String largeThumbUrl) {
		this.largeThumbUrl = largeThumbUrl;
	}
	
	@JSONField(name = "org" )
	public void setOrigUrl(String origUrl) {
		this.origUrl = origUrl;
	}
	
	@JSONField(name = "thumb-s" )
	public void setSmallThumbUrl(String smallThumbUrl) {
		this.smallThumbUrl = smallThumbUrl;
	}
	
	

}
