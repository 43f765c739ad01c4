/*
 * Login listener that runs a deferred share once login authorizes, and shows a toast when login
 * fails or is cancelled.
 */
package com.ralvaro.skincare.share;

import android.app.Activity;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.model.login.LoginListener;
import com.ralvaro.skincare.util.ToastUtils;

//XXX this inner class holds a strong reference of the outer class.
class ShareLoginCallback implements LoginListener {
	
	final ShareHelper outer;
	
	public Runnable onSuccess = null;
	public Activity activity = null;
	
	public ShareLoginCallback(ShareHelper outer, Activity activity, Runnable r) {
		this.outer = outer;
		this.onSuccess = r;
		this.activity = activity;
	}
	
	@Override
	public void onAuthorized(int type) {
		// Runs the task on the UI thread and then clears it, so a later authorization does not
		// repeat the share.
		if (onSuccess != null) {
		    activity.runOnUiThread(onSuccess);
		    onSuccess = null;
		}
	}

	@Override
	public void onUserInfoLoaded(int type) {
		
	}
	
	@Override
	public void onUnbound(int type) {
	}

	/**
	 * Failure and cancel only show a toast; the pending task stays stored.
	 */
	@Override
	public void onFailure(int type, String errMsg) {
		ToastUtils.showToast(activity, R.string.share_login_fail, 2);
	}
	
	@Override
	public void onCancel(int type) {
		ToastUtils.showToast(activity, R.string.share_login_cancel, 2);
	}
	
}
