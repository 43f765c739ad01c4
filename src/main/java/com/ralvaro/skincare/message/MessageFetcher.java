package com.ralvaro.skincare.message;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ListMySessionRequest;
import com.ralvaro.skincare.api.ListMySessionResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.task.RequestTask;
import com.ralvaro.skincare.task.TaskExecutor;

/**
 * Loads the user's private-message sessions (one entry per conversation) off the UI thread.
 */
public class MessageFetcher {

	private Context context = null;

	public MessageFetcher(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Posts msg_load_private_msg_session_success with the ListMySessionResponse, or
	 * msg_load_private_msg_session_failed.
	 */
	public void loadSessions(int page, int pageSize, long mark, final Handler handler) {
		final ListMySessionRequest request = new ListMySessionRequest.Builder().setPage(page)
				.setPre(pageSize).setMark(mark).create();
		TaskExecutor.getInstance().execute(new RequestTask(new Runnable() {
			@Override
			public void run() {
				int what = R.id.msg_load_private_msg_session_failed;
				Object result = null;
				try {
					result = HttpClient.getInstance(context).execute(request, ListMySessionResponse.class);
					if (result != null) {
						what = R.id.msg_load_private_msg_session_success;
					}
				} catch (ApiException e) {
					result = e;
				}
				Message.obtain(handler, what, result).sendToTarget();
			}
		}));
	}
}
