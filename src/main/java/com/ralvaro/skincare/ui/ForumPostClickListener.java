/*
 * Opens the post detail screen for one of the user's own threads when its row is tapped, passing
 * the thread's forum id and the thread.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.api.ThreadResponse;

class ForumPostClickListener implements View.OnClickListener {
    final UserForumPostsAdapter adapter;
    final ThreadResponse thread;
    
    ForumPostClickListener(UserForumPostsAdapter adapter, ThreadResponse thread) {
        this.adapter = adapter;
        this.thread = thread;
    }
    
	@Override
	public void onClick(View v) {
		PostDetailActivity.launchWithThread(adapter.activity, thread.getForumId(), thread, false);
	}
}
