/*
 * Receives load results for the session screen on the handler's thread and applies them to the
 * activity's lists, cursors and list-view mode. The activity is held only through a weak
 * reference, and once it is gone each message is consumed without effect. Success messages carry a
 * session or notification response in obj. Success and failure both end the pull-to-refresh
 * indicator and hide the progress panel before the data is merged or a failure toast is shown.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ListMySessionResponse;
import com.ralvaro.skincare.api.NotificationListResponse;
import com.ralvaro.skincare.api.PrivateMessage;
import com.ralvaro.skincare.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.lang.ref.WeakReference;
import java.util.List;

class PrivateMessageSessionHandler extends Handler {
	
	/**
	 * A weak reference does not keep the activity reachable while messages wait in the queue.
	 */
	private WeakReference<PrivateMessageSessionActivity> activityRef = null;
	
	public PrivateMessageSessionHandler(PrivateMessageSessionActivity activity){
		activityRef = new WeakReference<PrivateMessageSessionActivity>(activity);
	}
	
	/**
	 * A zero messageCursor means a first load, so the list is replaced and the cursor and
	 * sessionTotal are set. Later loads merge. The cursor moves only for pages other than 1, so a
	 * page-1 refresh leaves the paging position alone.
	 */
	private void updateSessionList(PrivateMessageSessionActivity activity, ListMySessionResponse response){
		if(response != null && response.getPms() != null){
			activity.timeReference = response.getTimeStamp();
			if (activity.messageCursor == 0L) {
				activity.privateMessages.clear();
				activity.privateMessages.addAll(response.getPms());
				activity.messageCursor = response.getMark();
				activity.sessionTotal = response.getTotalNumber();
			} else {
				if (response.getPage() == 1) {
				    mergeMessages(activity, response.getPms());
				} else {
					mergeMessages(activity, response.getPms());
					activity.messageCursor = response.getMark();
				}
			}
			activity.adapter.notifyDataSetChanged();
			// A short page stops paging from the bottom: with pageSize 20 and 12 sessions
			// returned, only pull-from-start remains, and a full page of 20 re-enables both
			// directions.
			if(response.getPms().size() < activity.pageSize){
				activity.listView.setMode(Mode.PULL_FROM_START); 
			}
			else{
				activity.listView.setMode(Mode.BOTH);
			}
		}
	}
	
	/**
	 * Notifications have no merge step: a zero notificationCursor replaces the list, any other
	 * cursor appends, and then the cursor takes the response mark.
	 */
	private void updateNotificationList(PrivateMessageSessionActivity activity, NotificationListResponse response){
		if(response != null && response.getNotifications() != null){
			activity.timeReference = response.getTimeStamp();
			activity.loadedNotificationCount = activity.loadedNotificationCount + response.getNotifications().size();
			if(activity.notificationCursor == 0){
				activity.notifications.clear();
				activity.notifications.addAll(response.getNotifications());
			}
			else{
				activity.notifications.addAll(response.getNotifications());
			}
			activity.notificationCursor = response.getMark();
			activity.adapter.notifyDataSetChanged();
			// loadedNotificationCount grows by each page's size and is compared with the server
			// total. For example, with a total of 30, both modes stay after 20 are loaded, and
			// after 10 more the count reaches 30 and only pull-from-start remains.
			if(activity.loadedNotificationCount >= response.getTotalNumber()){
				activity.listView.setMode(Mode.PULL_FROM_START); 
			}
			else{
				activity.listView.setMode(Mode.BOTH);
			}
		}
		
	}
	
	/**
	 * Finds each incoming message by equals through indexOf. A match is replaced in place, so its
	 * row keeps its position, and anything new is appended at the end. Callers pass only a
	 * non-null list.
	 */
	private void mergeMessages(PrivateMessageSessionActivity activity, List<PrivateMessage> messages) {
		for (PrivateMessage msg : messages) {
			int index = activity.privateMessages.indexOf(msg);
			if (index == -1) {
				activity.privateMessages.add(msg);
			} else {
				activity.privateMessages.set(index, msg);
			}
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		PrivateMessageSessionActivity activity = activityRef.get();
		
		switch (msg.what) {
		case R.id.msg_load_private_msg_session_success:
			if(activity != null){
				activity.listView.onRefreshComplete();
				activity.progressPanel.setVisibility(View.GONE);
				ListMySessionResponse response = (ListMySessionResponse)msg.obj;
				updateSessionList(activity, response);
			}
			break;
		case R.id.msg_load_private_msg_session_failed:
			if(activity != null){
    			activity.listView.onRefreshComplete();
    			activity.progressPanel.setVisibility(View.GONE);
    			ToastUtils.showToast(activity, R.string.private_msg_session_list_load_failure);
    		}
			break;
		case R.id.msg_get_notification_list_success:
		    if(activity != null){
    			activity.listView.onRefreshComplete();
    			activity.progressPanel.setVisibility(View.GONE);
    			NotificationListResponse response = (NotificationListResponse)msg.obj;
    			updateNotificationList(activity, response);
		    }
		    break;
		case R.id.msg_get_notification_list_failure:
		    if(activity != null){
                activity.listView.onRefreshComplete();
                activity.progressPanel.setVisibility(View.GONE);
                ToastUtils.showToast(activity, R.string.private_msg_notification_list_load_failure);
            }
		    break;
		default:
			break;
		}
	}
	
}
