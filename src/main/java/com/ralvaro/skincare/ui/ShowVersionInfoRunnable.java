/*
 * Ends the version check wait by dismissing the shared loading dialog. It then passes a non-null
 * version response to SettingActivity.handleVersionCheck, and only logs when the response is null.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.api.CheckVersionResponse;
import com.ralvaro.skincare.ui.view.LoadingDialog;
import com.ralvaro.skincare.util.Logger;

class ShowVersionInfoRunnable implements Runnable {
	final SettingActivity settingActivity;
	private CheckVersionResponse versionInfo;

	public ShowVersionInfoRunnable(SettingActivity settingActivity, final CheckVersionResponse version) {
		this.settingActivity = settingActivity;
		this.versionInfo = version;
	}

	@Override
	public void run() {
		// The dialog is dismissed before the null check, so the spinner closes even when no
		// version info arrived.
		LoadingDialog.getInstance().dismiss();
		if (versionInfo == null) {
			Logger.log("versionInfo 为null");
		} else {
			Logger.log("versionInfo 不为null");
			settingActivity.handleVersionCheck(versionInfo);
		}
	}
}
