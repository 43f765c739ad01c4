/*
 * Package-private type whose only constructor takes a Parcel and reads no value from it.
 */
package com.ralvaro.skincare.model.profile;

import android.os.Parcel;

/**
 * A style the user has favourited. Only its Parcel form is used, through UserFavStyleCreator; the
 * parcel carries none of its fields.
 */
class UserFavStyle {
	UserFavStyle(Parcel src) {
	}
}
