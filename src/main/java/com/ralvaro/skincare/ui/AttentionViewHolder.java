/*
 * Caches a followed-user row's avatar, name and follow views.
 */
package com.ralvaro.skincare.ui;

import android.widget.TextView;

import com.ralvaro.skincare.ui.view.AsyncImageView;

class AttentionViewHolder {
	AsyncImageView avatar;
	TextView nameView;
	TextView followView;
}
