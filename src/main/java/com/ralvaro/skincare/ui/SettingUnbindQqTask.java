/*
 * Second step of the QQ unbind chain; it reaches the settings activity's manager and login
 * callback through its parent runnable.
 */
package com.ralvaro.skincare.ui;

class SettingUnbindQqTask implements Runnable {
	final SettingUnbindQqRunnable parentTask;

	SettingUnbindQqTask(SettingUnbindQqRunnable parentTask) {
		this.parentTask = parentTask;
	}

	/**
	 * Runs on TaskExecutor; unbinds QQ (operation code 2).
	 */
	@Override
	public void run() {
		parentTask.settingActivity.thirdPartyManager.unbindAccount(2,
				parentTask.settingActivity.loginCallback);
	}
}
