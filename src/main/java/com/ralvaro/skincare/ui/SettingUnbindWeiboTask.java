/*
 * Second step of the Weibo unbind chain; it reaches the settings activity's manager and login
 * callback through its parent runnable.
 */
package com.ralvaro.skincare.ui;

class SettingUnbindWeiboTask implements Runnable {
	final SettingUnbindWeiboRunnable parentTask;

	SettingUnbindWeiboTask(SettingUnbindWeiboRunnable parentTask) {
		this.parentTask = parentTask;
	}

	/**
	 * Runs on TaskExecutor; unbinds Weibo (operation code 1).
	 */
	@Override
	public void run() {
		parentTask.settingActivity.thirdPartyManager.unbindAccount(1,
				parentTask.settingActivity.loginCallback);
	}
}
