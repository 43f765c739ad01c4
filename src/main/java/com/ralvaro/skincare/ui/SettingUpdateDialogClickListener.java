/*
 * Starts the app update download when the update dialog is confirmed. It dismisses the dialog and
 * runs a DownloadApkTask built from the version info's update URL.
 */
package com.ralvaro.skincare.ui;

import android.content.DialogInterface;

import com.ralvaro.skincare.api.CheckVersionResponse;
import com.ralvaro.skincare.appsupport.DownloadApkTask;

class SettingUpdateDialogClickListener implements DialogInterface.OnClickListener {
	final SettingActivity settingActivity;
	final CheckVersionResponse versionInfo;

	SettingUpdateDialogClickListener(SettingActivity settingActivity, CheckVersionResponse versionInfo) {
		this.settingActivity = settingActivity;
		this.versionInfo = versionInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		DownloadApkTask downloadApkTask = new DownloadApkTask(versionInfo.getUpdateUrl());
		// run() is called directly, so the task executes synchronously inside this click callback.
		downloadApkTask.run();
	}
}
