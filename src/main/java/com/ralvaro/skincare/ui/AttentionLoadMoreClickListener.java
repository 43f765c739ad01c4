/*
 * Puts the footer into state 1 and asks the activity for the next page of followed users.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

class AttentionLoadMoreClickListener implements View.OnClickListener{

	final MyAttentionListActivity activity;
	
	AttentionLoadMoreClickListener(MyAttentionListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.footerView.setState(1);
		activity.loadUsers();
	}

}
