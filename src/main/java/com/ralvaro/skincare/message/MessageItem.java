package com.ralvaro.skincare.message;

import android.net.Uri;

import com.ralvaro.skincare.api.PrivateMessage;

/**
 * One row of a chat: the message, its side (0 = own, 1 = the other user's), and for a picture
 * the user sent from here its local picture and thumbnail. The mark is the uid of the
 * conversation a message not yet confirmed by the server belongs to.
 */
public class MessageItem {

	private int type = 0;
	private PrivateMessage message = null;
	private Uri imageUri = null;
	private Uri thumbUri = null;
	private long mark = 0;

	public MessageItem(int type, PrivateMessage message) {
		this.type = type;
		this.message = message;
	}

	public MessageItem(int type, PrivateMessage message, Uri imageUri, Uri thumbUri, long mark) {
		this(type, message);
		this.imageUri = imageUri;
		this.thumbUri = thumbUri;
		this.mark = mark;
	}

	public int getType() {
		return type;
	}

	public PrivateMessage getMessage() {
		return message;
	}

	public void setMessage(PrivateMessage message) {
		this.message = message;
	}

	public Uri getImageUri() {
		return imageUri;
	}

	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}

	public Uri getThumbUri() {
		return thumbUri;
	}

	public void setThumbUri(Uri thumbUri) {
		this.thumbUri = thumbUri;
	}

	public long getMark() {
		return mark;
	}

	public void setMark(long mark) {
		this.mark = mark;
	}
}
