/*
 * Follows or unfollows one stylist on a worker thread. run picks a follow or unfollow request from
 * the action code and executes it. On success it updates StylistFollowCache and then reports to
 * the Handler. Each outcome has its own message id: success sends the response, a server error
 * sends null, and an ApiException sends the exception. The Handler is held weakly and is read only
 * after the request returns.
 */
package com.ralvaro.skincare.model.profile;

import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.FollowRequest;
import com.ralvaro.skincare.api.FollowResponse;
import com.ralvaro.skincare.api.UnFollowRequest;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.ApiRequest;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.MessageSender;

import java.lang.ref.WeakReference;

/**
 * 关注/取关达人的异步任务类
 */
public class FollowStylistTask implements Runnable {
	private WeakReference<Handler> handler = null;
	private HttpClient client = null;
	private long stylistId = 0;
	// 1为关注，2为取关
	private int action = 1;
	
	public FollowStylistTask (Context context, Handler handler, long stylistId, int followAction) {
		this.handler = new WeakReference<Handler>(handler);
		this.client = HttpClient.getInstance(context);
		this.stylistId = stylistId;
		this.action = followAction;
	}
	
	@Override
	public void run() {
		// A zero id or a zero action returns with no request and no message, so the caller gets no
		// reply.
		if(stylistId == 0 || action == 0) {
			return;
		}
		
		ApiRequest request = null;
		if(action == 1) {
			request = new FollowRequest.Builder(stylistId).create();
		} else if (action == 2){
			request = new UnFollowRequest.Builder(stylistId).create();
		}
		
		try {
			FollowResponse response = this.client.execute(request, FollowResponse.class);			
			Handler innerHandler = this.handler.get();
			// Success needs a reply with error code 0. For example, error 1 with action 2 sends
			// msg_unfollow_stylist_fail with a null obj.
			if(response != null && response.getError() == 0) {
				switch (action) {
				case 1: // 达人关注/取关
					// The cache is updated before the message is sent, so a handler that calls
					// StylistFollowCache.contains on success sees the new state.
					StylistFollowCache.getInstance(DbnApp.getAppContext()).add(stylistId);
					MessageSender.send(innerHandler, R.id.msg_follow_stylist_success, 0, 0, response);
					break;
				case 2:
					StylistFollowCache.getInstance(DbnApp.getAppContext()).remove(stylistId);
					MessageSender.send(innerHandler, R.id.msg_unfollow_stylist_success, 0, 0, response);
					break;
				}
			} else {
				switch (action) {
				case 1: // 达人关注/取关
					MessageSender.send(innerHandler, R.id.msg_follow_stylist_fail, 0, 0, null);
					break;
				case 2:
					MessageSender.send(innerHandler, R.id.msg_unfollow_stylist_fail, 0, 0, null);
					break;
				}
			}
		} catch (ApiException e) {
			// The exception is logged and then also handed to the handler as obj.
			logMessage(e.getMessage());
			Handler innerHandler = this.handler.get();
			switch (action) {
			case 1: // 达人关注/取关
				MessageSender.send(innerHandler, R.id.msg_follow_stylist_fail, 0, 0, e);
				break;
			case 2:
				MessageSender.send(innerHandler, R.id.msg_unfollow_stylist_fail, 0, 0, e);
				break;
			}
		}
	}
	
	private void logMessage(String message) {
		Logger.log("FollowStylistTask", message);
	}
}
