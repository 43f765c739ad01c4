/*
 * Describes one photo folder by name, photo count and cover image.
 */
package com.ralvaro.skincare.ui;

import android.net.Uri;

class PhotoAlbum {
	String name;
	int photoCount;
	Uri coverUri;

	public PhotoAlbum(String name, int photoCount, Uri coverUri) {
		this.name = name;
		this.photoCount = photoCount;
		this.coverUri = coverUri;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		PhotoAlbum that = (PhotoAlbum) o;

		// Albums match by name only, ignoring count and cover; an album with a null name equals
		// only itself.
		return name != null && name.equals(that.name);

	}

	@Override
	public int hashCode() {
		return name != null ? name.hashCode() : 0;
	}
}
