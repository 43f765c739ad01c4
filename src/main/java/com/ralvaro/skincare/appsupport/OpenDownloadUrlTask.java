/*
 * Fallback for older Android that opens the download task's URL with an ACTION_VIEW intent.
 */
package com.ralvaro.skincare.appsupport;

import android.content.Intent;
import android.net.Uri;

import com.ralvaro.skincare.DbnApp;

class OpenDownloadUrlTask implements Runnable {
	final DownloadApkTask task;
	
	OpenDownloadUrlTask(DownloadApkTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Uri downloadUri = Uri.parse(task.url);
		Intent intent = new Intent(Intent.ACTION_VIEW, downloadUri);
		// Android requires this flag when an activity is started from the application context
		// rather than from an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		DbnApp.getContext().startActivity(intent);
	}

}
