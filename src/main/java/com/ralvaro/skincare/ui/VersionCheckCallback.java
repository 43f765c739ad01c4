package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.api.CheckVersionResponse;
import com.ralvaro.skincare.appsupport.VersionCheckListener;

class VersionCheckCallback implements VersionCheckListener{

	final MainActivity activity;
	
	VersionCheckCallback(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckVersionResult(CheckVersionResponse response) {
		// Posted to the app handler so that showUpdateDialog runs on that handler's thread,
		// not on the caller's.
		DbnApp.getHandler().post(new CheckVersionRunnable(activity,response));
	}
}
