/*
 * Sends the birth-year and skin-type update built by ProfileHelper and reports the outcome to a
 * weakly held Handler under fixed message ids.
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

public class ModifyUserSkinInfoTask implements Runnable {
	private ApiRequest request = null;
	private WeakReference<Handler> handler = null;
	/**
	 * The message ids are fixed here rather than passed in, so every caller receives the same two
	 * ids.
	 */
	private int successMsgId = R.id.msg_modify_user_skin_info_success;
	private int failureMsgId = R.id.msg_modify_user_skin_info_failure;
	private HttpClient client = null;
	
	public ModifyUserSkinInfoTask(Context context, ApiRequest apiRequest,
			Handler handler) {
		this.request = apiRequest;
		this.handler = new WeakReference<Handler>(handler);
		this.client = HttpClient.getInstance(context);
	}
	
	@Override
	public void run() {
		try {
			CommonResponse response = client.execute(request, CommonResponse.class);		
			// Any non-null reply counts as success, because the reply's error code is not read. A
			// null reply fails with a null obj, and an ApiException fails with the exception as
			// obj.
			if(response != null) {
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
