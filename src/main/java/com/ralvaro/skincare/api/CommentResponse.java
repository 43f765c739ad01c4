/*
 * Comment record holding a reply id, text, a reply time and its ThreadResponse, which Android can
 * pass between components as a Parcelable. writeToParcel writes the four values in a fixed
 * sequence: long, String, long, Parcelable. The Parcel constructor reads them back in that same
 * sequence, so reordering either side alone would misread the data. CREATOR exposes a
 * CommentResponseCreator as the factory that the Parcelable contract requires.
 */
package com.ralvaro.skincare.api;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentResponse implements Parcelable {
	private long replyID = 0;
	private String content = "";
	private long replyTime = 0;
	private ThreadResponse thread;

	public CommentResponse() {
	}

	/**
	 * A null parcel leaves every field at its default: a reply id of 0, empty text, a time of 0
	 * and a null thread.
	 */
	public CommentResponse(Parcel parcel) {
		if (parcel != null) {
			replyID = parcel.readLong();
			content = parcel.readString();
			replyTime = parcel.readLong();
			// Passes ThreadResponse's class loader so that the nested Parcelable's class can be
			// resolved while reading.
			thread = parcel.readParcelable(ThreadResponse.class.getClassLoader());
		}
	}
	
	public String getContent() {
		return content;
	}
	
	public long getReplyID() {
		return replyID;
	}
	
	public long getReplyTime() {
		return replyTime;
	}

	public ThreadResponse getThread() {
		return thread;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setReplyID(long replyID) {
		this.replyID = replyID;
	}
	
	public void setReplyTime(long replyTime) {
		this.replyTime = replyTime;
	}
	
	public void setThread(ThreadResponse thread) {
		this.thread = thread;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the object holds no file descriptors that need special handling.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A null parcel makes the write a no-op, which mirrors the null check in the Parcel
		// constructor.
		if (parcel != null) {
			parcel.writeLong(replyID);
			parcel.writeString(content);
			parcel.writeLong(replyTime);
			parcel.writeParcelable(thread, flags);
		}
	}

	public static final Parcelable.Creator<CommentResponse> CREATOR = new CommentResponseCreator();
}
