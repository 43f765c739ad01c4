package com.ralvaro.skincare.ui;

class SettingClearCacheTask implements Runnable {
	final SettingClearCacheRunnable parentTask;

	SettingClearCacheTask(SettingClearCacheRunnable parentTask) {
		this.parentTask = parentTask;
	}

	/**
	 * Runs on TaskExecutor; unbinds Weibo (operation code 1).
	 */
	@Override
	public void run() {
		parentTask.settingActivity.thirdPartyManager.bindAccount(1,
				parentTask.settingActivity.loginCallback);
	}
}
