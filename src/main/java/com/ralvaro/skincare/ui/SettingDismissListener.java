/*
 * Closes the dialog whatever button was pressed.
 */
package com.ralvaro.skincare.ui;

import android.content.DialogInterface;

class SettingDismissListener implements DialogInterface.OnClickListener {
	final SettingActivity settingActivity;

	SettingDismissListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so every button behaves the same.
		dialog.dismiss();
	}
}
