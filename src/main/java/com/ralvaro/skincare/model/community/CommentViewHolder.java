/*
 * Caches a comment row's four text views, kept as the row's tag.
 */
package com.ralvaro.skincare.model.community;

import android.widget.TextView;

class CommentViewHolder{
	TextView posterName;
	TextView content;
	TextView postTitle;
	TextView updateTime;
}
