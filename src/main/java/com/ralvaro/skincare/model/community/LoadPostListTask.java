/*
 * Background job that runs one post-list request through the shared HttpClient and reports the
 * outcome to a UI handler as a message. The source value selects which success and failure message
 * ids are used and whether the source itself is echoed in arg1. The handler is held weakly, so a
 * screen that goes away before the request ends is not kept alive by this task.
 */
package com.ralvaro.skincare.model.community;

import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ListPostsResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.ApiRequest;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.MessageSender;

import java.lang.ref.WeakReference;

/**
 * 加载帖子列表的后台任务。
 */

public class LoadPostListTask implements Runnable{
	
	private WeakReference<Handler> handlerRef = null;
	private HttpClient apiClient = null;
	private ApiRequest request = null;
	private int source = 0;
	
	public LoadPostListTask(Context context, Handler uiHandler, ApiRequest request, int source){
		handlerRef = new WeakReference<Handler>(uiHandler);
		apiClient = HttpClient.getInstance(context);
		this.request = request;
		this.source = source;
	}
	
	private void logError(String error){
		Logger.error("LoadPostListTask", error);
	}

	@Override
	public void run() {
		// Read once, before the request; it may already be null if the handler was collected.
		final Handler handler = handlerRef.get();
		// source 4 means the forum post list; other values are circle ids
		if(request == null){
			if(source == 4){
				MessageSender.send(handler, R.id.msg_forum_load_posts_failure, 0, 0, null);
			}else{
				MessageSender.send(handler, R.id.msg_circle_posts_load_failure, source, 0, null);
			}
			return;
		}
		
		try{
			ListPostsResponse response = apiClient.execute(request, ListPostsResponse.class);
			if(response != null){
				if(source == 4){
					MessageSender.send(handler, R.id.msg_forum_load_posts_success, 0, 0, response);
				}else{
					MessageSender.send(handler, R.id.msg_circle_posts_load_success, source, 0, response);
				}
			}else{
				if(source == 4){
					MessageSender.send(handler, R.id.msg_forum_load_posts_failure, 0, 0, null);
				}else{
					MessageSender.send(handler, R.id.msg_circle_posts_load_failure, source, 0, null);
				}
			}
			
		}catch(ApiException e){
			logError(e.getMessage());
			if(source == 4){
				// On an API error the exception travels in the message's obj, whereas a null
				// response sends null there.
				MessageSender.send(handler, R.id.msg_forum_load_posts_failure, 0, 0, e);
			}else{
				MessageSender.send(handler, R.id.msg_circle_posts_load_failure, source, 0, e);
			}
		}
	}

}
