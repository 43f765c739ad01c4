/*
 * Bean for a full user profile as sent by the server: identity, avatar URLs, linked account ids,
 * session key, region and counters. Name and avatar fields default to empty strings and counters
 * to 0, while sinaId, tencentId and sessionKey stay null until set, so only those need null
 * checks.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A user as the server describes it: the logged-in user (checkLogin, getUserInfo) and the users
 * of attention lists, product reviews and product posts.
 */
public class UserInfoItem {
	/**
	 * The field is named uID but its accessors are getUid and setUid, while UserResponse uses
	 * getuID and setuID, so the two classes do not share property names.
	 */
	private long uID = 0;
	private String userName = "";
	private String avatarURL = "";
	private String orgAvatarURL = "";
	private String sinaId;
	private String tencentId;
	private long regionId = 0;
	private String sessionKey;
	/**
	 * Counters are ints that stay 0 when the answer leaves them out.
	 */
	private int loginNum = 0;
	private int level = 0;
	private int credit = 0;
	private int experience = 0;
	private int favoritePostNum = 0;
	private int followerNum = 0;
	private int attentionNum = 0;

	public int getAttentionNum() {
		return attentionNum;
	}

	public String getAvatarURL() {
		return avatarURL;
	}

	public int getCredit() {
		return credit;
	}

	public int getExperience() {
		return experience;
	}

	public int getFavoritePostNum() {
		return favoritePostNum;
	}

	public int getFollowerNum() {
		return followerNum;
	}

	public int getLevel() {
		return level;
	}

	public int getLoginNum() {
		return loginNum;
	}

	public String getOrgAvatarURL() {
		return orgAvatarURL;
	}

	public long getRegionId() {
		return regionId;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public String getSinaId() {
		return sinaId;
	}

	public String getTencentId() {
		return tencentId;
	}

	/**
	 * fastjson would name the property uid after this getter; the annotation keeps the JSON key as
	 * uID, and the setter below carries the same name so reading and writing agree.
	 */
	@JSONField(name = "uID")
	public long getUid() {
		return uID;
	}

	public String getUserName() {
		return userName;
	}

	public void setAttentionNum(int attentionNum) {
		this.attentionNum = attentionNum;
	}

	public void setAvatarURL(String avatarURL) {
		this.avatarURL = avatarURL;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public void setFavoritePostNum(int favoritePostNum) {
		this.favoritePostNum = favoritePostNum;
	}

	public void setFollowerNum(int followerNum) {
		this.followerNum = followerNum;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLoginNum(int loginNum) {
		this.loginNum = loginNum;
	}

	public void setOrgAvatarURL(String orgAvatarURL) {
		this.orgAvatarURL = orgAvatarURL;
	}

	public void setRegionId(long regionId) {
		this.regionId = regionId;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setSinaId(String sinaId) {
		this.sinaId = sinaId;
	}

	public void setTencentId(String tencentId) {
		this.tencentId = tencentId;
	}

	@JSONField(name = "uID")
	public void setUid(long uID) {
		this.uID = uID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
