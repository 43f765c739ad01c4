package com.ralvaro.skincare.message;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ListPrivateMessageRequest;
import com.ralvaro.skincare.api.ListPrivateMessageResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.task.RequestTask;
import com.ralvaro.skincare.task.TaskExecutor;

/**
 * Loads the messages of one conversation, a page at a time, off the UI thread.
 */
public class PrivateMessageLoader {

	/** Messages per page; the chat scrolls to the end while no more than one page is shown. */
	private static final int PAGE_SIZE = 10;

	private Context context = null;

	public PrivateMessageLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Loads the page of the conversation with toUid that begins at mark (0 = the newest one) and
	 * posts msg_get_message_list_success with the ListPrivateMessageResponse, or
	 * msg_get_message_list_fail.
	 */
	public void loadMessages(long toUid, int page, long mark, final Handler handler) {
		final ListPrivateMessageRequest request = new ListPrivateMessageRequest.Builder(toUid)
				.setPage(page).setPre(PAGE_SIZE).setMark(mark).create();
		TaskExecutor.getInstance().execute(new RequestTask(new Runnable() {
			@Override
			public void run() {
				int what = R.id.msg_get_message_list_fail;
				Object result = null;
				try {
					result = HttpClient.getInstance(context).execute(request,
							ListPrivateMessageResponse.class);
					if (result != null) {
						what = R.id.msg_get_message_list_success;
					}
				} catch (ApiException e) {
					result = e;
				}
				Message.obtain(handler, what, result).sendToTarget();
			}
		}));
	}
}
