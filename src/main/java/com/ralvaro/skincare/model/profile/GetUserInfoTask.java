/*
 * Fetches one user's info and reports the result to a weakly held Handler: the parsed response on
 * success, and the response or the exception on failure.
 */
package com.ralvaro.skincare.model.profile;

import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetUserInfoResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.ApiRequest;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.MessageSender;

import java.lang.ref.WeakReference;

/**
 * 获得用户信息的异步任务Task
 */
public class GetUserInfoTask implements Runnable {
	private WeakReference<Handler> handler = null;
	private HttpClient client = null;
	private ApiRequest request = null;
	
	public GetUserInfoTask(Context context, Handler handler, ApiRequest apiRequest) {
		this.handler = new WeakReference<Handler>(handler);
		// Only the application context is passed to the client, so the task does not keep the
		// caller's context through it.
		this.client = HttpClient.getInstance(context.getApplicationContext());
		this.request = apiRequest;
	}
	
	
	@Override
	public void run() {
		// The Handler is read once, before the request; if it has already been collected, each
		// send receives null.
		Handler innerHandler = handler.get();
		try {
			GetUserInfoResponse response = client.execute(request, GetUserInfoResponse.class);
			// Only error code 0 counts as success. A null reply or any other code is sent under
			// the failure id with the reply itself as obj, so failure handlers must allow a null
			// obj.
			if(response != null && response.getError() == 0) {
				MessageSender.send(innerHandler, R.id.msg_get_userinfo_success, 0, 0, response);
			} else {
				MessageSender.send(innerHandler, R.id.msg_get_userinfo_failure, 0, 0, response);
			}
		} catch (ApiException e) {
			logMessage(e.toString());
			MessageSender.send(innerHandler, R.id.msg_get_userinfo_failure, 0, 0, e);
		}
	}
	
	/**
	 * 打印日志 
	 * 
	 * @param message 日志内容
	 */
	private void logMessage(String message) {
		Logger.log("GetUserInfoTask", message);
	}
}
