/*
 * Retries loading the user's replies from the footer: the footer goes to state 1 first, then the
 * activity's loadData runs.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

class ForumCommentsRetryListener implements View.OnClickListener {
    final UserForumCommentsActivity activity;

    ForumCommentsRetryListener(UserForumCommentsActivity userForumCommentsActivity) {
    	this.activity = userForumCommentsActivity;
    }
    
	@Override
	public void onClick(View v) {
        this.activity.loadMoreFooter.setState(1);
        this.activity.loadData();
	}
}
