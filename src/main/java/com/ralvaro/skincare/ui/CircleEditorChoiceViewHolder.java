/*
 * Plain field holder filled by CircleEditorChoiceAdapter.getView right after inflation and stored
 * as the cell's tag; it has no logic.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.TextView;

import com.ralvaro.skincare.ui.view.BannerImageView;
import com.ralvaro.skincare.ui.view.RoundImageView;

/**
 * Holds the views of an editor-choice cell. maskView and parentView are changed per position, and
 * recycled cells must reset them.
 */
class CircleEditorChoiceViewHolder {

	final CircleEditorChoiceAdapter owner;
	View maskView;
	View parentView;
	RoundImageView avatarView;
	TextView contentView;
	BannerImageView picView;
	TextView usernameView;
	TextView commentView;
	
	/**
	 * Every view field stays null until getView assigns it.
	 */
	CircleEditorChoiceViewHolder(CircleEditorChoiceAdapter owner) {
		this.owner = owner;
		parentView = null;
		avatarView = null;
		contentView = null;
		picView = null;
		usernameView = null;
		commentView = null;
	}
}
