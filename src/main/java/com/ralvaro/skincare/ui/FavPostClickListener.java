/*
 * Opens the post detail screen for a favourited thread when its row is tapped, passing the
 * thread's forum id and the thread itself.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.api.ThreadResponse;

class FavPostClickListener implements View.OnClickListener {
    final UserFavPostsAdapter adapter;
    final ThreadResponse thread;
    
    FavPostClickListener(UserFavPostsAdapter adapter, ThreadResponse thread) {
        this.adapter = adapter;
        this.thread = thread;
    }
    
	@Override
	public void onClick(View v) {
		PostDetailActivity.launchWithThread(adapter.activity, thread.getForumId(), thread, false);
	}
}
