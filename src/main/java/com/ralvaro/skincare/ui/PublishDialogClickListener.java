package com.ralvaro.skincare.ui;

import android.content.DialogInterface;

/**
 * Removes the image at the given position when the dialog is confirmed.
 */
class PublishDialogClickListener implements DialogInterface.OnClickListener {
	final PublishActivity activity;
	final int position;

	/**
	 * The position is fixed when the dialog is built. The pressed button (which) is not checked.
	 */
	PublishDialogClickListener(PublishActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.imageManager.removeImage(position);
	}
}
