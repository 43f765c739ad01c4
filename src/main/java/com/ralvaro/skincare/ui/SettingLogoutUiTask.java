/*
 * Last step of a nested logout chain. It is reached through SettingLogoutTask, whose own
 * parentTask leads to the settings activity, and it runs on the UI thread.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.message.MessageManager;
import com.ralvaro.skincare.util.Logger;

class SettingLogoutUiTask implements Runnable {
	final SettingLogoutTask parentTask;

	SettingLogoutUiTask(SettingLogoutTask parentTask) {
		this.parentTask = parentTask;
	}

	/**
	 * Posted through runOnUiThread. It stops the heartbeat using the application context, then
	 * refreshes the settings views.
	 */
	@Override
	public void run() {
		Logger.log("清除别名");
		MessageManager.getInstance(parentTask.parentTask.settingActivity.getApplicationContext()).stopHeartbeat();
		parentTask.parentTask.settingActivity.refreshState();
	}
}
