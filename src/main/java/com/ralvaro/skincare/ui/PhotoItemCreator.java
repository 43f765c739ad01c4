/*
 * Rebuilds PhotoItem objects from a Parcel through PhotoItem's Parcel constructor and allocates
 * PhotoItem arrays, as Parcelable.Creator requires; both overrides only forward to these helpers.
 */
package com.ralvaro.skincare.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvaro.skincare.ui.PickPhotoActivity.PhotoItem;

final class PhotoItemCreator implements Parcelable.Creator<PickPhotoActivity.PhotoItem> {
	public PhotoItem createPhotoItem(Parcel in) {
		return new PhotoItem(in);
	}

	public PhotoItem[] newPhotoItemArray(int size) {
		return new PhotoItem[size];
	}

	@Override
	public PhotoItem createFromParcel(Parcel source) {
		return createPhotoItem(source);
	}

	@Override
	public PhotoItem[] newArray(int size) {
		return newPhotoItemArray(size);
	}

}
