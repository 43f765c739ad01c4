/*
 * Asks the follow service to unfollow the row's user, passing the activity's attentionLoader to
 * receive the result.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.api.UserInfoItem;

class StylistUnfollowClickListener implements View.OnClickListener{

	final MyAttentionListActivity activity;
	final UserInfoItem item;
	
	StylistUnfollowClickListener(MyAttentionListActivity activity, UserInfoItem item){
		this.activity = activity;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		activity.followService.unfollowStylist(item.getUid(), activity.attentionLoader);

	}

}
