package com.ralvaro.skincare.ui;

class SettingLogoutTask implements Runnable {
	final SettingLogoutRunnable parentTask;

	SettingLogoutTask(SettingLogoutRunnable parentTask) {
		this.parentTask = parentTask;
	}

	/**
	 * Runs on TaskExecutor; unbinds QQ (operation code 2).
	 */
	@Override
	public void run() {
		parentTask.settingActivity.thirdPartyManager.bindAccount(2,
				parentTask.settingActivity.loginCallback);
	}
}
