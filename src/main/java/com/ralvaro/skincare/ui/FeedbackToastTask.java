/*
 * Shows the message chosen by FeedbackSubmitTask as a toast, using the application context, on the
 * thread of the handler it was posted to.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.util.ToastUtils;

class FeedbackToastTask implements Runnable {
	final FeedbackSubmitTask task;
	final String message;
	
	FeedbackToastTask(FeedbackSubmitTask task,String message) {		
		this.task = task;
		this.message = message;
	}
	
	@Override
	public void run() {
		ToastUtils.showToast(DbnApp.getAppContext(), message);
	}
}
