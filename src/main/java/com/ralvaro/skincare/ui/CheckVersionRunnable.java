/*
 * Logs whether a version check response arrived and, only when one did, asks MainActivity to show
 * its update dialog with it.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.api.CheckVersionResponse;
import com.ralvaro.skincare.util.Logger;

class CheckVersionRunnable implements Runnable {

	final MainActivity activity;
	
	private CheckVersionResponse response;
	
	public CheckVersionRunnable(MainActivity activity, CheckVersionResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void run() {
		if(response==null){
			Logger.log("versionInfo \u4e3anull");
		}else{
			Logger.log("versionInfo \u4e0d\u4e3anull");
			activity.showUpdateDialog(response);
		}
	}

}
