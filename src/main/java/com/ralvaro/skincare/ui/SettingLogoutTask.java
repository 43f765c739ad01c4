package com.ralvaro.skincare.ui;

class SettingLogoutTask implements Runnable {
	final SettingLogoutRunnable parentTask;

	SettingLogoutTask(SettingLogoutRunnable parentTask) {
		this.parentTask = parentTask;
	}

	/**
	 * Runs on TaskExecutor; calls unbind with operation code 2.
	 */
	@Override
	public void run() {
		parentTask.settingActivity.thirdPartyManager.unbind(2,
				parentTask.settingActivity.loginCallback);
	}
}
