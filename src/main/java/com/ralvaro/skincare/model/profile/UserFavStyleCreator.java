/*
 * Lets Android's Parcel machinery rebuild UserFavStyle objects and allocate arrays of them.
 */
package com.ralvaro.skincare.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

/* package */ final class UserFavStyleCreator
        implements Parcelable.Creator<UserFavStyle> {
    public UserFavStyle createFromParcel(Parcel src){
        // The parcel constructor must read the fields in the same order they were written.
        return new UserFavStyle(src);
    }

    public UserFavStyle[] newArray(int size){
        // The array's slots all start as null.
        return new UserFavStyle[size];
    }
}
