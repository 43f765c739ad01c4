/*
 * Tap handler for a comment row that opens the post detail screen for the comment's thread, using
 * the adapter's context and the thread's forum id.
 */
package com.ralvaro.skincare.model.community;

import android.view.View;

import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.ui.PostDetailActivity;

class CommentClickListener implements View.OnClickListener{
	
	final CommentListAdapter adapter;
	final ThreadResponse thread;

	CommentClickListener(CommentListAdapter adapter, ThreadResponse thread){
		this.adapter = adapter;
		this.thread = thread;
	}
	
	@Override
	public void onClick(View v) {
		PostDetailActivity.launchWithThread(adapter.context, thread.getForumId(), thread, false);
	}
	
}
