/*
 * Executes one publish request (post, comment or reply) through the shared HttpClient and reports
 * to a weakly held handler. Success sends msg_publish_success with the response. Failure sends
 * msg_publish_failure with null or the ApiException. The source passed in is echoed in arg1 so one
 * handler can tell which kind of publish finished.
 */
package com.ralvaro.skincare.model.community;

import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.PublishResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.ApiRequest;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.MessageSender;

import java.lang.ref.WeakReference;

public class PublishPostTask implements Runnable{
	
	private WeakReference<Handler> handlerRef = null;
	private HttpClient apiClient = null;
	private ApiRequest request = null;
	private int source = 1;
	
	public PublishPostTask(Context context, Handler uiHandler, ApiRequest request, int source){
		this.apiClient = HttpClient.getInstance(context);
		this.handlerRef = new WeakReference<Handler>(uiHandler);
		this.request = request;
		this.source = source;
	}
	
	private void logError(String error){
		Logger.error("PublishTask", error);
	}

	@Override
	public void run() {
		// A null request sends no message at all, unlike LoadPostListTask, which reports a failure
		// in that case.
		if(request != null){
			try {
				PublishResponse response = apiClient.execute(request, PublishResponse.class);
				Handler handler = handlerRef.get();
				if(response != null){
					MessageSender.send(handler, R.id.msg_publish_success, source, 0, response);
				}else {
					MessageSender.send(handler, R.id.msg_publish_failure, source, 0, null);
				}
			} catch (ApiException e) {
				logError(e.getMessage());
				MessageSender.send(handlerRef.get(), R.id.msg_publish_failure, source, 0, e);
			}
		}
	}
	
}
