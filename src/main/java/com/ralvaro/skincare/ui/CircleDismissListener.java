/*
 * Clears the selected state of the title bar's title view when a popup window in CircleActivity is
 * dismissed.
 */
package com.ralvaro.skincare.ui;

import android.widget.PopupWindow;

/**
 * Reads titleBar from the activity at dismiss time, so it acts on the view present when the popup
 * closes.
 */
class CircleDismissListener implements PopupWindow.OnDismissListener {
	final CircleActivity circleActivity;

	CircleDismissListener(CircleActivity circleActivity) {
		this.circleActivity = circleActivity;
	}

	@Override
	public void onDismiss() {
		circleActivity.titleBar.getTitleView().setSelected(false);
	}
}
