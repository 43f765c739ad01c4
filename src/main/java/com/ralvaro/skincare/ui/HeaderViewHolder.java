/*
 * Holds the header row's image, title and description views. Its class also keeps header rows out
 * of the adapter's reuse checks.
 */
package com.ralvaro.skincare.ui;

import android.widget.TextView;

import com.ralvaro.skincare.ui.view.RoundImageView;

class HeaderViewHolder {

	final CirclePostsAdapter owner;
	RoundImageView imageView;
	TextView titleView;
	TextView descView;

	HeaderViewHolder(CirclePostsAdapter owner) {
		this.owner = owner;
	}

}
