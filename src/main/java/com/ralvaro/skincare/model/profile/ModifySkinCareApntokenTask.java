/*
 * Sends the device-token and skin-profile update built by ProfileHelper and reports the outcome to
 * a weakly held Handler under fixed message ids.
 */
package com.ralvaro.skincare.model.profile;

import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.CommonResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.ApiRequest;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.MessageSender;

import java.lang.ref.WeakReference;

public class ModifySkinCareApntokenTask implements Runnable {
	private ApiRequest request = null;
	private WeakReference<Handler> handler = null;
	/**
	 * The message ids are fixed here, unlike ChangeUserInfoTask, which takes them from the caller.
	 */
	private int successMsgId = R.id.msg_modify_skin_care_apntoken_success;
	private int failureMsgId = R.id.msg_modify_skin_care_apntoken_failure;
	private HttpClient client = null;
	
	public ModifySkinCareApntokenTask(Context context, ApiRequest apiRequest,
			Handler handler) {
		this.request = apiRequest;
		this.handler = new WeakReference<Handler>(handler);
		this.client = HttpClient.getInstance(context);
	}
	
	@Override
	public void run() {
		try {
			CommonResponse response = client.execute(request, CommonResponse.class);		
			// Any non-null reply counts as success, because the reply's error code is not read. No
			// obj is sent on success, so the handler learns only the outcome; an ApiException is
			// passed as obj.
			if(response != null) {
				MessageSender.send(handler.get(), successMsgId, 0, 0, null);
			} else {
				MessageSender.send(handler.get(), failureMsgId, 0, 0, null);
			}
		} catch (ApiException e) {
			MessageSender.send(handler.get(), failureMsgId, 0, 0, e);
		}
	}
}
