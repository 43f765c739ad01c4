/*
 * Retries loading favourite posts from the list footer: it first puts the footer into state 1 and
 * then calls loadData.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

class FavPostsRetryListener implements View.OnClickListener {
    final UserFavPostsActivity activity;

    FavPostsRetryListener(UserFavPostsActivity userFavPostsActivity) {
    	this.activity = userFavPostsActivity;
    }
    
	@Override
	public void onClick(View v) {
        this.activity.loadMoreFooter.setState(1);
        this.activity.loadData();
	}
}
