/*
 * Handles the login outcome for LoginActivity: success shows a toast, records the sign-up date,
 * starts the check-in and followed-list requests and the message heartbeat, while failure only
 * shows a toast.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.api.UserInfoItem;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.login.LoginCallback;
import com.ralvaro.skincare.message.MessageManager;
import com.ralvaro.skincare.util.ToastUtils;

class LoginResultListener implements LoginCallback{

	final LoginActivity activity;
	
	LoginResultListener(LoginActivity activity){
		this.activity = activity;
	}
	
	/**************************** implements LoginCallback *******************************/
	@Override
	public void onUserInfo(int state, UserInfoItem userInfoItem) {
		ToastUtils.showToast(activity.getApplicationContext(), "\u767b\u5f55\u6210\u529f");
		UserPreferences.getInstance().saveSignUpDate();
		// The day's check-in and the followed list both report to the activity's handler.
		activity.profileModel.signUp(activity.handler);
		activity.profileModel.getMyAttentionList(activity.handler, 2000, 0L, UserPreferences.getInstance().getUid());
		// The heartbeat starts only after a successful login; a failed login never starts it.
		MessageManager
				.getInstance(activity)
				.startHeartbeat();
	}

	@Override
	public void onFailure(int state, String msg) {
		ToastUtils.showToast(activity.getApplicationContext(), "\u767b\u5f55\u5931\u8d25");
	}
}
