/*
 * Pairs a ThreadResponse with the text recommending it and can be passed between Android
 * components as a Parcelable. The nested thread is written with writeParcelable and read back
 * using ThreadResponse's class loader.
 */
package com.ralvaro.skincare.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务器推荐的主帖及推荐内容
 *
 */
public class RecommendThreadResponse implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		if (dest != null) {
			// The order is content, then thread, matching the Parcel constructor, and a null
			// content is written as "".
			dest.writeString(content == null ? "" : content);
			dest.writeParcelable(thread, flags);
		}
	}

	public static final Parcelable.Creator<RecommendThreadResponse> CREATOR = new Creator<RecommendThreadResponse>() {
		@Override
		public RecommendThreadResponse createFromParcel(Parcel source) {
			return new RecommendThreadResponse(source);
		}

		@Override
		public RecommendThreadResponse[] newArray(int size) {
			return new RecommendThreadResponse[size];
		}
	};

	public RecommendThreadResponse() {

	}

	public RecommendThreadResponse(Parcel source) {
		if (source != null) {
			content = source.readString();
			// The class loader lets Parcel find and rebuild ThreadResponse, and a thread that was
			// null when written comes back as null.
			thread = source.readParcelable(ThreadResponse.class
					.getClassLoader());
		}
	}

	private String content = "";
	private ThreadResponse thread = null;

	public String getContent() {
		return content;
	}

	public ThreadResponse getThread() {
		return thread;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setThread(ThreadResponse thread) {
		this.thread = thread;
	}

}
