/*
 * Caches a regular post row's views so that CirclePostsAdapter can rebind a recycled row without
 * repeated lookups. The fields start null and are filled once, when the row is inflated.
 */
package com.ralvaro.skincare.ui;

import android.widget.TextView;

import com.ralvaro.skincare.ui.view.RoundImageView;

class PostViewHolder {

	final CirclePostsAdapter owner;
	TextView contentView;
	TextView nameView;
	TextView timeView;
	TextView replyView;
	RoundImageView avatarView;
	
	PostViewHolder(CirclePostsAdapter owner) {
		this.owner = owner;
		contentView = null;
		nameView = null;
		timeView = null;
		replyView = null;
		avatarView = null;
	}

}
