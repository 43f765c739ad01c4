/*
 * Reacts to third-party account bind and unbind results in SettingActivity by showing a hint and
 * refreshing the displayed state. Cancel and failure are ignored.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.model.login.LoginListener;

class SettingBindCallback implements LoginListener {
	final SettingActivity settingActivity;

	SettingBindCallback(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onCancel(int oprcode) {

	}

	@Override
	public void onFailure(int oprcode, String description) {

	}

	@Override
	public void onUnbound(int oprcode) {
		settingActivity.showHint(R.string.setting_unbind_success);
		settingActivity.refreshState();
	}

	@Override
	public void onAuthorized(int oprcode) {
		settingActivity.showHint(R.string.setting_bind_success);
		// After authorization, only operation code 2 refreshes the state here; other codes show
		// the hint alone.
		if (oprcode == 2) {
			settingActivity.refreshState();
		}
	}

	@Override
	public void onUserInfoLoaded(int oprcode) {
		// Loaded user info always triggers a refresh, so a fetched nickname reaches the status
		// text.
		settingActivity.refreshState();
	}
}
