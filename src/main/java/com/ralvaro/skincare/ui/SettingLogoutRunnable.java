/*
 * Queues the settings logout on TaskExecutor's shared instance. It keeps both activities so that
 * SettingLogoutTask can reach the account manager and the UI thread.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;

import com.ralvaro.skincare.task.TaskExecutor;

class SettingLogoutRunnable implements Runnable {
	final SettingActivity settingActivity;
	final Activity activity;

	SettingLogoutRunnable(SettingActivity settingActivity, Activity activity) {
		this.settingActivity = settingActivity;
		this.activity = activity;
	}

	@Override
	public void run() {
		// The task receives this runnable, not the activities, and reads both through it.
		TaskExecutor.getInstance().execute(new SettingLogoutTask(this));
	}
}
