/*
 * Shows a toast for a string resource on the settings activity when it is run, so it can be posted
 * to another thread's queue.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.util.ToastUtils;

class SettingToastRunnable implements Runnable {
	final SettingActivity settingActivity;
	final int messageResId;

	SettingToastRunnable(SettingActivity settingActivity, int messageResId) {
		this.settingActivity = settingActivity;
		this.messageResId = messageResId;
	}

	@Override
	public void run() {
		// The message is a resource id, resolved when the toast is shown.
		ToastUtils.showToast(settingActivity, messageResId);
	}
}
