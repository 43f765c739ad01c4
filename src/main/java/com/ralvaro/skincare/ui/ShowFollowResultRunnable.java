/*
 * Shows a Weibo follow result message as a toast on the settings activity, posted by
 * SettingFollowWeiboListener through runOnUiThread.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.util.ToastUtils;

class ShowFollowResultRunnable implements Runnable {
	final SettingFollowWeiboListener listener;
	final SettingActivity settingActivity;
	final String message;

	ShowFollowResultRunnable(SettingFollowWeiboListener listener, SettingActivity settingActivity,
			String message) {
		// The listener is stored, but run only uses the activity and the message.
		this.listener = listener;
		this.settingActivity = settingActivity;
		this.message = message;
	}

	@Override
	public void run() {
		ToastUtils.showToast(settingActivity, message);
	}
}
