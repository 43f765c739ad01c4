/*
 * Callback told after the user confirms deleting a comment from the list.
 */
package com.ralvaro.skincare.model.community;

import com.ralvaro.skincare.api.CommentResponse;

public interface CommentDeleteListener {
	
	public void onCommentDeleted(CommentResponse comment);
	
}
