/*
 * Caches the six views of one editor's-choice row, so the adapter looks them up once per inflated
 * row.
 */
package com.ralvaro.skincare.ui;

import android.widget.TextView;

import com.ralvaro.skincare.ui.view.AsyncImageView;
import com.ralvaro.skincare.ui.view.RoundImageView;

class EditorChoiceViewHolder {
	TextView titleView;
	TextView contentView;
	AsyncImageView picView;
	RoundImageView headView;
	TextView userNameView;
	TextView commentView;
	
	final EditorChoiceAdapter adapter;
	
	EditorChoiceViewHolder(EditorChoiceAdapter adapter) {				
		this.adapter = adapter;
	}
}
