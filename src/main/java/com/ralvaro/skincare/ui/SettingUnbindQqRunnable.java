/*
 * First of two steps for unbinding QQ from the settings screen; its task reaches the activity
 * through this object's settingActivity field.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.task.TaskExecutor;

class SettingUnbindQqRunnable implements Runnable {
	final SettingActivity settingActivity;

	SettingUnbindQqRunnable(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	/**
	 * Moves the unbind call off the calling thread onto TaskExecutor.
	 */
	@Override
	public void run() {
		TaskExecutor.getInstance().execute(new SettingUnbindQqTask(this));
	}
}
