/*
 * Turns a list of numeric picture ids into one comma-separated string, or into null when there is
 * nothing to send.
 */
package com.ralvaro.skincare.util;

import android.text.TextUtils;

import java.util.List;

/**
 * Joins the ids of uploaded pictures into the "pics" value the requests send: "12,13,20".
 */
public class ImageUrlJoiner {

	/**
	 * A null or empty list gives null, so the request leaves the field out.
	 */
	public static String join(List<Long> ids) {
		if (ids == null || ids.isEmpty()) {
			return null;
		}
		return TextUtils.join(",", ids);
	}
}
