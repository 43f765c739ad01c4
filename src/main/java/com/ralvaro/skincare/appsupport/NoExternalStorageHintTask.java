/*
 * Posted by DownloadApkTask when storage is mounted but getExternalFilesDir returns null; it shows
 * the same toast string as NoSdcardHintTask.
 */
package com.ralvaro.skincare.appsupport;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.util.ToastUtils;

class NoExternalStorageHintTask implements Runnable {
	final DownloadApkTask task;
	
	NoExternalStorageHintTask(DownloadApkTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtils.showToast(DbnApp.getContext(), R.string.no_sdcard_hint);
	}

}
