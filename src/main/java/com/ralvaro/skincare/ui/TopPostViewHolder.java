/*
 * Caches a featured row's text and divider views. The adapter recognises reusable featured rows by
 * this holder class.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.TextView;

class TopPostViewHolder {

	final CirclePostsAdapter owner;
	TextView contentView;
	View dividerView;
	TopPostViewHolder(CirclePostsAdapter owner) {
		this.owner = owner;
		contentView = null;
		dividerView = null;
	}

}
