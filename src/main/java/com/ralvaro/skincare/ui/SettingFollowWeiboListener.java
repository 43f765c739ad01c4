/*
 * Handles the result of a Weibo follow request made from the settings screen. Each outcome picks a
 * result message and shows it as a toast through showFollowResult, which posts to the activity's
 * UI thread. Success and failure also pass a string to a_2.a with the application context.
 */
package com.ralvaro.skincare.ui;

import com.b.a.a_2;
import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;
import java.lang.ref.WeakReference;

class SettingFollowWeiboListener implements RequestListener {
	/**
	 * Holding the activity weakly means a result arriving after the screen is gone shows nothing.
	 */
	private WeakReference<SettingActivity> activityRef;

	public SettingFollowWeiboListener(SettingActivity settingActivity) {
		activityRef = new WeakReference<SettingActivity>(settingActivity);
	}

	private void showFollowResult(final String text) {
		SettingActivity settingActivity = activityRef.get();
		if (settingActivity != null) {
			// runOnUiThread moves the toast onto the UI thread whatever thread the callback
			// arrives on.
			settingActivity.runOnUiThread(new ShowFollowResultRunnable(this, settingActivity, text));
		}
	}

	@Override
	public void onComplete(String arg0) {
		a_2.a(DbnApp.getApp(), DbnApp.getApp().getString(R.string.settings_follow_dbn_success));
		showFollowResult(DbnApp.getApp().getString(R.string.setting_follow_success));
	}

	@Override
	public void onError(WeiboException arg0) {
		// 查看错误码:20506，表明已经关注
		if (arg0.getStatusCode() == 20506) {
			showFollowResult(DbnApp.getApp().getString(R.string.setting_follow_already));
		} else {
			a_2.a(DbnApp.getApp(), DbnApp.getApp().getString(R.string.settings_follow_dbn_fail));
			showFollowResult(DbnApp.getApp().getString(R.string.setting_follow_failure));
		}
	}

	@Override
	public void onIOException(IOException e) {
		// An I/O error is handled the same as a non-20506 Weibo error.
		a_2.a(DbnApp.getApp(), DbnApp.getApp().getString(R.string.settings_follow_dbn_fail));
		showFollowResult(DbnApp.getApp().getString(R.string.setting_follow_failure));
	}
}
