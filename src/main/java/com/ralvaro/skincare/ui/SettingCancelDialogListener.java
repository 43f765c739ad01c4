/*
 * Closes the dialog whatever button was pressed.
 */
package com.ralvaro.skincare.ui;

import android.content.DialogInterface;

class SettingCancelDialogListener implements DialogInterface.OnClickListener {
	final SettingActivity settingActivity;

	SettingCancelDialogListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so every button behaves the same.
		dialog.dismiss();
	}
}
