/*
 * Base activity that notices when the whole app leaves the screen and runs catch-up work when it
 * comes back. onStop checks running processes for one of this package at foreground importance. If
 * none is found, it sets inBackground and tells the MessageManager. The next onResume clears that
 * flag, tells the MessageManager the app is back, and re-runs the profile sign-up for a logged-in
 * user only when today's yyyyMMdd string differs from the stored sign-up date. onCreate must run
 * first, since it builds the helper and manager that later callbacks use.
 */
package com.ralvaro.skincare.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.b.a.a_2;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.message.MessageManager;
import com.ralvaro.skincare.model.profile.ProfileHelper;
import com.ralvaro.skincare.util.ToastUtils;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class BaseSkincareActivity extends Activity {
	/**
	 * Set only in onStop when no process of this package is in the foreground, and cleared by the
	 * next onResume, so the return work runs once per trip to the background.
	 */
	private boolean inBackground = false;
	private ProfileHelper profileHelper = null;
	private MessageManager messageManager = null;
	
	private Handler handler = new SignUpHandler(this);
	
	/**
	 * Looks for a running process whose name equals the package name at IMPORTANCE_FOREGROUND; a
	 * null process list counts as not in the foreground.
	 */
	private Boolean isAppInForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Saves the sign-up date that onResume compares with today, so a later resume on the same day
	 * skips the sign-up.
	 */
	void showRegisterSuccess(String toastMsg) {
		ToastUtils.showToast(this, toastMsg);
		UserPreferences.getInstance().saveSignUpDate();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		profileHelper = new ProfileHelper(this);
		messageManager = MessageManager.getInstance(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		a_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
		
		if (inBackground) {
			inBackground = false;
			
			messageManager.onAppForeground();
			
			UserPreferences userPrefs = UserPreferences.getInstance();
			// Today is formatted as an eight-digit string and compared as text with the stored
			// value, so any difference in year, month or day counts as a new day.
			DateFormat df = new SimpleDateFormat("yyyyMMdd");
			// refresh the profile at most once a day when returning to the foreground
			if (!df.format(new Date(System.currentTimeMillis())).equals(
					userPrefs.getSignUpDate())) {

				if (UserPreferences.getInstance().isLoggedIn()) {
					profileHelper.signUp(handler);
				}
			}
		}
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		// Moving to another activity of this app keeps the process in the foreground, so only
		// leaving the app sets the flag.
		if (!isAppInForeground()) {
			inBackground = true;
			
			messageManager.onAppBackground();
		}
		
	}
}
