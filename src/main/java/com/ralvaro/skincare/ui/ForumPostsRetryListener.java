/*
 * Retries loading the user's threads from the footer view: state 1 first, then the activity's
 * loadData.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

class ForumPostsRetryListener implements View.OnClickListener {
    final UserForumPostsActivity activity;

    ForumPostsRetryListener(UserForumPostsActivity userForumPostsActivity) {
    	this.activity = userForumPostsActivity;
    }
    
	@Override
	public void onClick(View v) {
        this.activity.loadMoreView.setState(1);
        this.activity.loadData();
	}
}
