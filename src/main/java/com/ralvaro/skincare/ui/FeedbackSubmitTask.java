/*
 * Runnable that sends the user's feedback text as an AddOpinionRequest through HttpClient and
 * waits for the response on whatever thread calls run. It picks a message to show: the server's
 * content on success, a local success string if that content is null, or a failure string on a
 * null response or an ApiException. It then posts a FeedbackToastTask to the app handler to show
 * that message.
 */
package com.ralvaro.skincare.ui;

import com.b.a.a_2;
import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.AddOpinionRequest;
import com.ralvaro.skincare.api.AddOpinionResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;

class FeedbackSubmitTask implements Runnable {
	final FeedbackActivity activity;
	final String content;
	FeedbackSubmitTask(FeedbackActivity activity,String content) {		
		this.activity = activity;
		this.content = content;
	}
	
	@Override
	public void run() {
		AddOpinionRequest request = new AddOpinionRequest.Builder(content).create();
		// Every branch below assigns a message before it is posted.
		String message = "";
		try {
			AddOpinionResponse response = HttpClient.getInstance(DbnApp.getAppContext()).execute(request, AddOpinionResponse.class);
			if (response != null) {
				a_2.a(
						DbnApp.getAppContext(),
						activity.getString(R.string.settings_send_feedback_success));
				
				// The server's own text is preferred; a null content falls back to the local
				// success string.
				message = response.getContent() != null ? response.getContent() : DbnApp.getAppContext().getString(R.string.feedback_success);
			} else {
				a_2.a(
						DbnApp.getAppContext(),
						activity.getString(R.string.settings_send_feedback_fail));
				message = DbnApp.getAppContext().getString(R.string.feedback_failure);
			}
		} catch (ApiException e) {
			a_2.a(
					DbnApp.getAppContext(),
					activity.getString(R.string.settings_send_feedback_fail));
			message = DbnApp.getAppContext().getString(R.string.feedback_failure);
		}
		DbnApp.getHandler().post(new FeedbackToastTask(this, message));
	}
}
