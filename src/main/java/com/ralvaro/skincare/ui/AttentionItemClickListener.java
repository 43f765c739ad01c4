/*
 * Opens the tapped row's user profile and plays the left slide transition.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.UserInfoItem;

class AttentionItemClickListener implements View.OnClickListener{

	final MyAttentionListActivity activity;
	final UserInfoItem item;
	
	AttentionItemClickListener(MyAttentionListActivity activity, UserInfoItem item){
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		UserProfileActivity.start(activity,item.getUid(),true);
		// Called right after the launch so the transition override applies to it.
		activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

}
