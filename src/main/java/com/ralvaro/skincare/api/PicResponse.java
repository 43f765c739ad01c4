/*
 * Holds one picture's URLs at several sizes plus its ID, like count and pixel size. fastjson fills
 * it from hyphenated keys such as "thumb-b", "thumb-s", "org" and "thumb-l", and it can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor are a pair
 * that must write and read the same fields in the same order. thumbl is never written to a Parcel,
 * so a copy rebuilt from a Parcel has thumbl "" whatever the sender held.
 */
package com.ralvaro.skincare.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 描述图片的对象,小图，大图，原图
 *
 */
public class PicResponse implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// A null dest writes nothing, and a null string is written as "", so after a round trip
		// those nulls come back as "".
		if (dest != null) {
			dest.writeString(largeThumb == null ? "" : largeThumb);
			dest.writeString(orgImg == null ? "" : orgImg);
			// The order is string, string, long, string, int, int, int, and it must match the
			// reads in the Parcel constructor exactly, because reordering shifts every later
			// value.
			dest.writeLong(picID);
			dest.writeString(smallThumb == null ? "" : smallThumb);
			dest.writeInt(loveNum);
			dest.writeInt(width);
			dest.writeInt(height);
		}
	}

	/**
	 * Android looks up this static CREATOR by name to rebuild single instances and typed arrays
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<PicResponse> CREATOR = new Creator<PicResponse>() {
		@Override
		public PicResponse createFromParcel(Parcel source) {
			return new PicResponse(source);
		}

		@Override
		public PicResponse[] newArray(int size) {
			return new PicResponse[size];
		}
	};
	public PicResponse() {

	}

	public PicResponse(Parcel source) {
		// With a null source every field keeps its initializer value, and width and height stay 0.
		if (source != null) {
			largeThumb = source.readString();
			orgImg = source.readString();
			picID = source.readLong();
			smallThumb = source.readString();
			loveNum = source.readInt();
			width = source.readInt();
			height = source.readInt();
		}
	}

	private String largeThumb = ""; // 大图
	private String orgImg = "";// 原图
	private long picID = 0;// 本张图片ID
	private String smallThumb = ""; // 小图
	private int loveNum = 0;// 喜欢这张图片的数量

	private String thumbl = "";
	private int width;
	private int height; 
	
 
	public int getHeight() {
		return height;
	}

	/**
	 * The getter and setter carry the same key, so both reading and writing JSON use "thumb-b"
	 * rather than the Java name.
	 */
	@JSONField(name = "thumb-b")
	public String getLargeThumb() {
		return largeThumb;
	}

	public int getLoveNum() {
		return loveNum;
	}

	@JSONField(name = "org")
	public String getOrgImg() {
		return orgImg;
	}

	public long getPicID() {
		return picID;
	}

	@JSONField(name = "thumb-s")
	public String getSmallThumb() {
		return smallThumb;
	}

	@JSONField(name = "thumb-l")
	public String getThumbl() {
		return thumbl;
	}

	public int getWidth() {
		return width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@JSONField(name = "thumb-b")
	public void setLargeThumb(String largeThumb) {
		this.largeThumb = largeThumb;
	}

	public void setLoveNum(int loveNum) {
		this.loveNum = loveNum;
	}

	@JSONField(name = "org")
	public void setOrgImg(String orgImg) {
		this.orgImg = orgImg;
	}

	public void setPicID(long picID) {
		this.picID = picID;
	}

	@JSONField(name = "thumb-s")
	public void setSmallThumb(String smallThumb) {
		this.smallThumb = smallThumb;
	}

	@JSONField(name = "thumb-l")
	public void setThumbl(String thumbl) {
		this.thumbl = thumbl;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public String toString() {
		// Leaves out thumbl, width and height.
		return "PicResponse [largeThumb=" + largeThumb + ", orgImg=" + orgImg
				+ ", picID=" + picID + ", smallThumb=" + smallThumb
				+ ", loveNum=" + loveNum + "]";
	}

}
