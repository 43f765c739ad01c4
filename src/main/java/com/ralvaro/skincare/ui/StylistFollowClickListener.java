/*
 * Asks the follow service to follow the row's user, passing the activity's attentionLoader to
 * receive the result.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.api.UserInfoItem;

class StylistFollowClickListener implements View.OnClickListener{

	final MyAttentionListActivity activity;
	final UserInfoItem item;
	
	StylistFollowClickListener(MyAttentionListActivity activity, UserInfoItem item){
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		activity.followService.followStylist(item.getUid(), activity.attentionLoader);

		
	}

}
