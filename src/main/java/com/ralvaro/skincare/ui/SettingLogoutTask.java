/*
 * Logs out through the settings activity's account manager, then posts SettingLogoutUiTask to the
 * UI thread.
 */
package com.ralvaro.skincare.ui;

class SettingLogoutTask implements Runnable {
	final SettingLogoutRunnable parentTask;

	SettingLogoutTask(SettingLogoutRunnable parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public void run() {
		parentTask.settingActivity.accountManager.logout();
		// Posting comes after logout returns, so the UI update runs only once the account state
		// has changed.
		parentTask.activity.runOnUiThread(new SettingLogoutUiTask(this));
	}
}
