/*
 * Shows the result of a nickname change and then finishes the screen, whether the change succeeded
 * or failed. The screen is held weakly, so a late result still shows its toast but skips
 * finishing.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.util.ToastUtils;

import java.lang.ref.WeakReference;

class ChangeNickNameHandler extends Handler {

	private WeakReference<Activity> activityRef = null;
	
	
	public ChangeNickNameHandler(Activity act){
		activityRef = new WeakReference<Activity>(act);
	}
	
	@Override
	public void handleMessage(Message msg) {
		Activity act = activityRef.get();
		switch (msg.what) {
		case R.id.msg_change_nick_name_success:
			// The application context lets the toast show even after the activity is gone.
			ToastUtils.showToast(DbnApp.getContext(), R.string.change_nick_name_success);
			if(act != null){
				act.finish();
			}
			break;
		case R.id.msg_change_nick_name_failure:
			if(msg.obj != null){
				ApiException exception = (ApiException) msg.obj;
				// Codes 9998 and 9999 get the verification-error message; any other code, or no
				// exception object, gets the general failure message.
				if(exception!=null&&(exception.getCode()==9998||exception.getCode()==9999)){
					ToastUtils.showToast(DbnApp.getContext(), R.string.change_nick_name_failure_verify_error);
				}else{
					ToastUtils.showToast(DbnApp.getContext(), R.string.change_nick_name_failure);
				}
			}else{
				ToastUtils.showToast(DbnApp.getContext(), R.string.change_nick_name_failure);
			}
			if(act != null){
				act.finish();
			}
			break;
		default:
			break;
		}
	}
}
