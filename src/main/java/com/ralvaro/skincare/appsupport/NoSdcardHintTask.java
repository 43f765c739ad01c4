/*
 * Posted by DownloadApkTask when external storage is reported unavailable; it runs on the
 * handler's thread and shows the no-sdcard toast.
 */
package com.ralvaro.skincare.appsupport;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.util.ToastUtils;

class NoSdcardHintTask implements Runnable {
	final DownloadApkTask task;
	
	NoSdcardHintTask(DownloadApkTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtils.showToast(DbnApp.getContext(), R.string.no_sdcard_hint);
	}
}
