/*
 * Queues one CheckVersionTask on the shared executor and returns at once; results arrive through
 * the listener.
 */
package com.ralvaro.skincare.appsupport;

import android.content.Context;

import com.ralvaro.skincare.task.TaskExecutor;

public class UpdateChecker {

	public static final void enqueueVersionCheck(Context context, VersionCheckListener callback) {
		TaskExecutor.getInstance().execute(new CheckVersionTask(context, callback));
	}
	
}
