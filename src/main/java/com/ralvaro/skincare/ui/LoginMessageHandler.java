/*
 * Handles results for the login screen on the handler's thread. A sign-up success shows the
 * server's content as a toast. An attention-list success collects the followed users' ids into
 * StylistFollowCache, then finishes the activity with an OK result. A failure to get that list
 * also finishes with an OK result and leaves the cache unchanged.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetMyAttentionListResponse;
import com.ralvaro.skincare.api.SignUpResponse;
import com.ralvaro.skincare.api.UserInfoItem;
import com.ralvaro.skincare.model.profile.StylistFollowCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LoginMessageHandler extends Handler {
	final LoginActivity activity;
	
	LoginMessageHandler(LoginActivity activity) {		
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case R.id.msg_sign_up_success:
			// A null payload shows no toast.
			if (msg.obj != null) {
				SignUpResponse response = (SignUpResponse) msg.obj;
				activity.showToast(response.getContent());
			}
			break;

		case R.id.msg_get_my_attention_list_success:
			// A success with a null payload neither fills the cache nor finishes the activity.
			if (msg.obj != null) {
				GetMyAttentionListResponse response = (GetMyAttentionListResponse) msg.obj;
				List<Long> list = new ArrayList<Long>();
				List<UserInfoItem> resp = response.getUserList();
				// A null user list still calls setAll, with an empty id list.
				if (resp != null) {
					Iterator<UserInfoItem> iter = resp.iterator();
					while (iter.hasNext()) {
						UserInfoItem item = iter.next();
						list.add(item.getUid());
					}
				}
				// The cache is filled before setResultOk, so later screens see the followed ids.
				StylistFollowCache.getInstance(activity).setAll(list);

				activity.setResultOk();
				activity.finish();
			}
			break;

		case R.id.msg_get_my_attention_list_fail:
			// The OK result is set even though the follow list could not be fetched.
			activity.setResultOk();
			activity.finish();
			break;
		default:
			break;
		}
	}	
}
