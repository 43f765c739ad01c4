/*
 * Immutable Parcelable holder of one picture address; createFromPath is the only way to build one
 * outside the class, and equality by URL lets lists of infos be searched and compared.
 */
package com.ralvaro.skincare.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture for the photo viewer: the URL (or local Uri string) it is loaded from.
 */
public class PicInfo implements Parcelable {
	private final String url;

	private PicInfo(String url) {
		this.url = url;
	}

	public static PicInfo createFromPath(String url) {
		return new PicInfo(url);
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Two infos of the same URL are equal, so a picture's index can be found with indexOf.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PicInfo)) {
			return false;
		}
		String other = ((PicInfo) o).url;
		return url == null ? other == null : url.equals(other);
	}

	@Override
	public int hashCode() {
		// Matches equals: equal URLs give equal hashes, and a null URL hashes to 0.
		return url == null ? 0 : url.hashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The URL is the only thing written, so CREATOR rebuilds the info from that single string.
		dest.writeString(url);
	}

	public static final Parcelable.Creator<PicInfo> CREATOR = new Parcelable.Creator<PicInfo>() {
		@Override
		public PicInfo createFromParcel(Parcel source) {
			return new PicInfo(source.readString());
		}

		@Override
		public PicInfo[] newArray(int size) {
			return new PicInfo[size];
		}
	};
}
