/*
 * Positive-button handler of the comment delete dialog.
 */
package com.ralvaro.skincare.model.community;

import android.content.DialogInterface;

class DeleteDialogClickListener implements DialogInterface.OnClickListener{
	
	final CommentListAdapter adapter;
	
	DeleteDialogClickListener(CommentListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.deleteDialog.dismiss();
		if(adapter.comments != null && adapter.selectedComment != null){
			// The comment is removed locally and the list redrawn before the server delete is sent
			// with a null callback, so its outcome is not reported here.
			adapter.comments.remove(adapter.selectedComment);
			adapter.notifyDataSetChanged();
			if(adapter.deleteListener != null){
				adapter.deleteListener.onCommentDeleted(adapter.selectedComment);
			}
			adapter.commentManager.deleteComment(adapter.selectedComment.getReplyID(), null);
		}
	}
}
