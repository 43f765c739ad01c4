/*
 * Stand-in for Android-BitmapCache's CacheableBitmapDrawable (the library is not served here): a
 * BitmapDrawable of a bitmap held by BitmapLruCache.
 */
package uk.co.senab.bitmapcache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Keeps no display or cache counts and never recycles its bitmap, unlike the library's class.
 */
public class CacheableBitmapDrawable extends BitmapDrawable {

	CacheableBitmapDrawable(Resources resources, Bitmap bitmap) {
		super(resources, bitmap);
	}
}
