/*
 * Sends a user-info change request and, if the reply carries user info, copies that info into
 * UserPreferences before it notifies the caller's Handler. The caller chooses the success and
 * failure message ids, so one task class can serve different edits. The Handler is held weakly, so
 * a queued task does not keep it alive.
 */
package com.ralvaro.skincare.model.profile;

import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.api.ChangeUserInfoResponse;
import com.ralvaro.skincare.api.UserInfoData;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.ApiRequest;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.MessageSender;

import java.lang.ref.WeakReference;

/**
 * 改变用户个人信息的task
 */
public class ChangeUserInfoTask implements Runnable {

	private ApiRequest request = null;
	private WeakReference<Handler> handler = null;
	private int successMsgId = 0;
	private int failureMsgId = 0;
	private HttpClient client = null;
	
	public ChangeUserInfoTask (Context context, ApiRequest apiRequest, 
			int successMsgId, int failureMsgId, Handler handler) {
		this.request = apiRequest;
		// If the handler is collected before run ends, handler.get() returns null, and each send
		// receives that null.
		this.handler = new WeakReference<Handler>(handler);
		this.successMsgId = successMsgId;
		this.failureMsgId = failureMsgId;
		this.client = HttpClient.getInstance(context);		
	}
	
	@Override
	public void run() {
		try {
			ChangeUserInfoResponse response = client.execute(request, ChangeUserInfoResponse.class);		
			// A null reply, or a reply without user info, counts as failure and leaves the stored
			// preferences unchanged. A full reply overwrites all eight stored fields.
			if(response != null && response.getUserInfo() != null) {
				// The preferences are written before the success message is sent, so a handler
				// that reads UserPreferences on success sees the new values.
				UserPreferences preferences = UserPreferences.getInstance();
				UserInfoData userInfoData = response.getUserInfo();
				preferences.setAvatarUrl(userInfoData.getAvatarURL());
				preferences.setEmail(userInfoData.getEmail());
				preferences.setOrgAvatarUrl(userInfoData.getOrgAvatarURLString());
				preferences.setSinaId(userInfoData.getSinaId());
				preferences.setTencentId(userInfoData.getTencentId());
				preferences.setUid(userInfoData.getUid());
				preferences.setUsername(userInfoData.getUserName());
				preferences.setRegionId(userInfoData.getRegionId());
				//通知成功
				MessageSender.send(handler.get(), successMsgId, 0, 0, null);
			} else {
				//通知失败
				MessageSender.send(handler.get(), failureMsgId, 0, 0, null);
			}
		} catch (ApiException e) {
			//通知失败
			MessageSender.send(handler.get(), failureMsgId, 0, 0, e);
		}
	}
}
