/*
 * Receives follow, unfollow and followed-list results and applies them to MyAttentionListActivity
 * through a weak reference, dropping any message once the activity is gone. A list page either
 * replaces or extends the activity's userList depending on its offset. The offset then moves to
 * the response's mark, and the footer state shows whether every user is loaded.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetMyAttentionListResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.util.ToastUtils;

import java.lang.ref.WeakReference;

class AttentionListHandler extends Handler {

	WeakReference<MyAttentionListActivity> activityRef;

	public AttentionListHandler(MyAttentionListActivity activity) {
		activityRef = new WeakReference<MyAttentionListActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		MyAttentionListActivity activity = activityRef.get();
		switch (msg.what) {
		// Follow changes only refresh the rows; no list data is changed here.
		case R.id.msg_follow_stylist_success:
			if (activity != null) {
				activity.adapter.notifyDataSetChanged();
				ToastUtils.showToast(activity, R.string.follow_success);
			}
			break;
		case R.id.msg_unfollow_stylist_success:
			if (activity != null) {
				activity.adapter.notifyDataSetChanged();
				ToastUtils.showToast(activity, R.string.unfollow_success);
			}
			break;
		case R.id.msg_follow_stylist_fail:
			if (activity != null) {
				ToastUtils.showToast(activity, R.string.follow_failure);
			}
			break;
		case R.id.msg_unfollow_stylist_fail:
			if (activity != null) {
				ToastUtils.showToast(activity, R.string.unfollow_failure);
			}
			break;
		case R.id.msg_get_my_attention_list_success:
			if (activity != null) {
				activity.loadingView.setVisibility(View.GONE);
				if (msg.obj != null) {
					GetMyAttentionListResponse response = (GetMyAttentionListResponse) msg.obj;
					if (response.getUserList() != null
							&& response.getUserList().size() > 0) {
						// Offset 0 means a first page, which replaces the list; any other offset
						// appends the page.
						if (activity.offset != 0L) {
							activity.userList.addAll(response.getUserList());
							activity.adapter.notifyDataSetChanged();
						} else {
							activity.userList.clear();
							activity.userList = response.getUserList();
							activity.adapter.notifyDataSetChanged();
						}
						// Only a non-empty page advances the offset, so an empty page leaves the
						// next request where it was.
						activity.offset = response.getMark();
					}
					// Example: offset 20, a page of 10 users and a total of 30 gives 30 >= 30 and
					// footer state 2; with a total of 40 the footer goes to state 0 so more can be
					// loaded.
					if (activity.userList.size() >= response.getTotalNumber()) {
						activity.footerView
								.setState(2);
					} else {
						activity.footerView
								.setState(0);
					}
				}
			}
			break;
		case R.id.msg_get_my_attention_list_fail:
			// The footer goes back to "load more", so a tap retries the same page.
			if (activity != null) {
				activity.loadingView.setVisibility(View.GONE);
				activity.footerView.setState(0);
				if (msg.obj instanceof ApiException) {
					ApiException.handleError(activity, (ApiException) msg.obj);
				}
			}
			break;
		default:
			break;
		}
	}
}
