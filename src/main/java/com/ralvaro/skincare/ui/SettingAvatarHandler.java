/*
 * Reports the outcome of an avatar photo change with a toast and refreshes SettingActivity's
 * state. The activity is held only weakly, so a destroyed screen can be collected. Toasts use the
 * application context and still appear when the activity is gone; only the refresh needs the
 * activity.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.util.ToastUtils;

import java.lang.ref.WeakReference;

class SettingAvatarHandler extends Handler {
	/**
	 * A weak reference lets a pending message outlive the activity without keeping it in memory.
	 */
	private WeakReference<SettingActivity> activityRef;

	public SettingAvatarHandler(SettingActivity settingActivity) {
		activityRef = new WeakReference<SettingActivity>(settingActivity);
	}

	@Override
	public void handleMessage(Message msg) {
		SettingActivity settingActivity = activityRef.get();
		switch (msg.what) {
		case R.id.msg_change_avatar_photo_success:
			ToastUtils.showToast(DbnApp.getApp(), R.string.change_avatar_photo_success);
			// A collected activity skips the refresh but still gets the toast.
			if (settingActivity != null) {
				settingActivity.refreshState();
			}
			break;
		case R.id.msg_change_avatar_photo_failure:
			if (msg.obj != null) {
				ApiException apiException = (ApiException) msg.obj;
				if (apiException != null
						&& (apiException.getCode() == 9998 || apiException.getCode() == 9999)) {
					ToastUtils.showToast(DbnApp.getApp(), R.string.change_avatar_photo_failure_verify_error);
				} else {
					ToastUtils.showToast(DbnApp.getApp(), R.string.change_avatar_photo_failure);
				}
			} else {
				ToastUtils.showToast(DbnApp.getApp(), R.string.change_avatar_photo_failure);
			}
			// The state is refreshed after a failure as well, so the screen matches whatever the
			// account holds.
			if (settingActivity != null) {
				settingActivity.refreshState();
			}
			break;

		default:
			break;
		}
	}
}
