/*
 * A lazily created singleton that owns at most one ProgressDialog. show dismisses any dialog still
 * up before making a new one for the given activity, and dismiss clears the reference so a later
 * dismiss does nothing.
 */
package com.ralvaro.skincare.ui.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one progress dialog shown while a request runs. Showing it again replaces the dialog that is
 * up.
 */
public class LoadingDialog {
	private static LoadingDialog instance = null;

	private ProgressDialog dialog = null;

	private LoadingDialog() {
	}

	public static synchronized LoadingDialog getInstance() {
		if (instance == null) {
			instance = new LoadingDialog();
		}
		return instance;
	}

	public void show(Activity activity, String message) {
		dismiss();
		dialog = new ProgressDialog(activity);
		dialog.setMessage(message);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}
