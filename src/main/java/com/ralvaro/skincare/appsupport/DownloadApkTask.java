/*
 * Starts an APK download from the given URL. Below Android 4.0 it opens the URL in another app;
 * otherwise it queues a DownloadManager job that saves into the app's external files directory.
 * When storage is missing it posts a toast task to the app handler instead.
 */
package com.ralvaro.skincare.appsupport;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.util.FileUtils;

public class DownloadApkTask implements Runnable {
	/**
	 * Package-visible so that OpenDownloadUrlTask can read it.
	 */
	String url = "";
	
	public DownloadApkTask(String url) {
		this.url = url;
	}
	
	@Override
	public void run() {
		DownloadManager downloadManager = (DownloadManager) DbnApp.getContext().getSystemService(
				Context.DOWNLOAD_SERVICE);
		// 首先自我检测，检测API是否支持，如果不支持直接调用浏览器
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			DbnApp.getHandler().post(new OpenDownloadUrlTask(this));
		} else {
			Uri uri = Uri.parse(url);

			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setTitle(DbnApp.getContext().getString(R.string.downloading_ralvaro));
			// 检测sd卡是否存在
			if (FileUtils.isExternalStorageAvailable()) {
				if (DbnApp.getContext().getExternalFilesDir(null) == null) {
					DbnApp.getHandler().post(new NoExternalStorageHintTask(this));
				} else {
					// The file name is fixed, so every download targets the same path.
					request.setDestinationInExternalFilesDir(DbnApp.getContext(), null,
							"dbn.apk");
					downloadManager.enqueue(request);
				}
			} else {
				DbnApp.getHandler().post(new NoSdcardHintTask(this));
			}
		}
	}

}
