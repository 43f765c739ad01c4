/*
 * Brings the settings rows in line with the account manager. The login row reads login or logout,
 * and the QQ and Weibo rows show the bound usernames or are cleared when nothing is bound.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.R;

class SettingRefreshRunnable implements Runnable {
	final SettingActivity settingActivity;

	SettingRefreshRunnable(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void run() {
		// The login row offers logout while logged in and login otherwise.
		if (settingActivity.accountManager.isLoggedIn()) {
			settingActivity.logItem.setText(settingActivity.getResources().getString(R.string.setting_logout));
		} else {
			settingActivity.logItem.setText(settingActivity.getResources().getString(R.string.setting_login));
		}

		if (settingActivity.accountManager.checkQqBinding()) {
			// A bound QQ account with an empty name fetches its nickname rather than showing blank
			// text.
			if (!settingActivity.accountManager.getTencentUsername().isEmpty()) {
				settingActivity.qqStatus.setText(settingActivity.accountManager.getTencentUsername());
			} else {
				// The fetched result is delivered to loginCallback, not applied here.
				settingActivity.thirdPartyManager.fetchQqUserInfo(settingActivity, settingActivity.loginCallback);
			}
		} else {
			// Unbound accounts clear the text so an old username does not linger.
			settingActivity.qqStatus.setText("");
		}

		if (settingActivity.accountManager.checkSinaBinding()) {
			if (!settingActivity.accountManager.getWeiboUsername().isEmpty()) {
				settingActivity.weiboStatus.setText(settingActivity.accountManager.getWeiboUsername());
			}
		} else {
			settingActivity.weiboStatus.setText("");
		}
	}
}
