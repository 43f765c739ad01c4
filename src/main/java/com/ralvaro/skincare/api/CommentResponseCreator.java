/*
 * Package-private creator that turns a Parcel back into a CommentResponse; newArray returns an
 * array of nulls of the asked size for the caller to fill.
 */
package com.ralvaro.skincare.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for CommentResponse; it rebuilds through the Parcel constructor.
 */
final class CommentResponseCreator implements Parcelable.Creator<CommentResponse> {
	@Override
	public CommentResponse createFromParcel(Parcel parcel) {
		return new CommentResponse(parcel);
	}

	@Override
	public CommentResponse[] newArray(int size) {
		return new CommentResponse[size];
	}
}
