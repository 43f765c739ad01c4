/*
 * Holds a user's profile as it appears in a private message: name, ID, avatar URLs, sex, role and
 * an integer hair-stylist flag, all starting as "" or 0.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;

public class PrivateMessageToUser {

	private String avatarURL = "";
	private int isHairStylist = 0;
	private String orgAvatarURL = "";
	private int sex = 0;
	private int role = 0;
	private long uID = 0;
	private String userName = "";
	public String getAvatarURL() {
		return avatarURL;
	}
	/**
	 * The snake_case JSON key "is_hair_stylist" maps onto this camelCase property, and the value
	 * is an int, not a boolean.
	 */
	@JSONField(name = "is_hair_stylist" )
	public int getIsHairStylist() {
		return isHairStylist;
	}
	public String getOrgAvatarURL() {
		return orgAvatarURL;
	}

	public int getRole() {
		return role;
	}
	public int getSex() {
		return sex;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * The explicit "uID" key fixes the JSON name, regardless of how the getuID/setuID spelling
	 * would otherwise be read.
	 */
	@JSONField(name = "uID" )
	public long getuID() {
		return uID;
	}
	public void setAvatarURL(String avatarURL) {
		this.avatarURL = avatarURL;
	}
	
	@JSONField(name = "is_hair_stylist" )
	public void setIsHairStylist(int isHairStylist) {
		this.isHairStylist = isHairStylist;
	}

	public void setOrgAvatarURL(String orgAvatarURL) {
		this.orgAvatarURL = orgAvatarURL;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@JSONField(name = "uID" )
	public void setuID(long uID) {
		this.uID = uID;
	}
	
	

}
