package com.ralvaro.skincare.message;

import android.net.Uri;

/**
 * A picture message; the picture is sent from a local Uri.
 */
public class ImageMessage extends OutgoingMessage {

	private Uri imageUri = null;

	public ImageMessage(long receiverId, long sendTime) {
		super(receiverId, sendTime);
	}

	public void setImageUri(Uri uri) {
		this.imageUri = uri;
	}

	public Uri getImageUri() {
		return this.imageUri;
	}
}
