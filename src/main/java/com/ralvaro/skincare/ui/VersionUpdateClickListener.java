/*
 * On the dialog's update button, creates a DownloadApkTask for the response's update URL, calls
 * its run method directly on the click's thread, and then dismisses the dialog.
 */
package com.ralvaro.skincare.ui;

import android.content.DialogInterface;

import com.ralvaro.skincare.api.CheckVersionResponse;
import com.ralvaro.skincare.appsupport.DownloadApkTask;

class VersionUpdateClickListener implements DialogInterface.OnClickListener{

	final MainActivity activity;
	final CheckVersionResponse response;

	VersionUpdateClickListener(MainActivity activity, CheckVersionResponse response){
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new DownloadApkTask(response.getUpdateUrl()).run();
		dialog.dismiss();
	}

}
