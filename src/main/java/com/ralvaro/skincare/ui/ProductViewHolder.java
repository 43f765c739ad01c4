/*
 * Keeps the child views of one product row so that SearchResultAdapter looks them up once per
 * inflated cell. It then rebinds them on reuse through the cell's view tag.
 */
package com.ralvaro.skincare.ui;

import android.widget.TextView;

import com.ralvaro.skincare.ui.view.AsyncImageView;

class ProductViewHolder {
	final SearchResultActivity searchResultActivity;
	AsyncImageView picView;
	TextView nameView;
	TextView reviewView;
	TextView postView;

	ProductViewHolder(SearchResultActivity searchResultActivity) {
		this.searchResultActivity = searchResultActivity;
		// All views start null and are set by the adapter right after inflation, before the holder
		// is stored as the tag.
		this.picView = null;
		this.nameView = null;
		this.reviewView = null;
		this.postView = null;
	}
}
