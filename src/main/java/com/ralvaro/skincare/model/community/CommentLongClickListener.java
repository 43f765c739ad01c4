/*
 * Long-press handler for a comment row: it records the comment as the adapter's selection and
 * opens the delete dialog.
 */
package com.ralvaro.skincare.model.community;

import android.view.View;

import com.ralvaro.skincare.api.CommentResponse;

class CommentLongClickListener implements View.OnLongClickListener{
	
	final CommentListAdapter adapter;
	final CommentResponse comment;

	CommentLongClickListener(CommentListAdapter adapter, CommentResponse comment){
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.selectedComment = comment;
		adapter.deleteDialog.show();
		// Returning true consumes the press so no click follows.
		return true;
	}
	
}
