/*
 * Parcelable bean for a post or reply author that is also read from JSON. The Parcel constructor
 * and writeToParcel must list the same five fields in the same order, and changeVerifiedIcon turns
 * isHairStylist into the visibility of a badge view.
 */
package com.ralvaro.skincare.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The author of a thread or a reply, and the sender of a notification.
 */
public class UserResponse implements Parcelable {
	private long uID = 0;
	private String userName = "";
	private String avatarURL = "";
	private int level = 0;
	/**
	 * 1 for a verified hair stylist.
	 */
	private int isHairStylist = 0;

	public UserResponse() {
	}

	/**
	 * Reads in the order writeToParcel writes: uID, userName, avatarURL, level, isHairStylist.
	 */
	public UserResponse(Parcel parcel) {
		uID = parcel.readLong();
		userName = parcel.readString();
		avatarURL = parcel.readString();
		level = parcel.readInt();
		isHairStylist = parcel.readInt();
	}

	/**
	 * Shows the mark for a verified user and hides it for any other.
	 */
	public static void changeVerifiedIcon(ImageView mark, UserResponse user) {
		if (mark != null) {
			// A null user or any value other than 1 hides the mark with GONE, so it takes no
			// layout space either; a null view is ignored.
			mark.setVisibility(user != null && user.isHairStylist == 1 ? View.VISIBLE : View.GONE);
		}
	}

	public String getAvatarURL() {
		return avatarURL;
	}

	/**
	 * The JSON key is is_hair_stylist, not the isHairStylist that fastjson would derive from the
	 * getter; the setter carries the same name so reading and writing agree.
	 */
	@JSONField(name = "is_hair_stylist")
	public int getIsHairStylist() {
		return isHairStylist;
	}

	public int getLevel() {
		return level;
	}

	public long getuID() {
		return uID;
	}

	public String getUserName() {
		return userName;
	}

	public void setAvatarURL(String avatarURL) {
		this.avatarURL = avatarURL;
	}

	@JSONField(name = "is_hair_stylist")
	public void setIsHairStylist(int isHairStylist) {
		this.isHairStylist = isHairStylist;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setuID(long uID) {
		this.uID = uID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Adding a field means adding it at the same place in the Parcel constructor, or every
		// later read shifts.
		dest.writeLong(uID);
		dest.writeString(userName);
		dest.writeString(avatarURL);
		dest.writeInt(level);
		dest.writeInt(isHairStylist);
	}

	public static final Parcelable.Creator<UserResponse> CREATOR = new Creator<UserResponse>() {
		@Override
		public UserResponse createFromParcel(Parcel source) {
			return new UserResponse(source);
		}

		@Override
		public UserResponse[] newArray(int size) {
			return new UserResponse[size];
		}
	};
}
