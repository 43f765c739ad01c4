/*
 * Sends one version-check request through the shared HttpClient and passes the parsed
 * CheckVersionResponse to the listener, or null when the request throws ApiException; the callback
 * runs on whichever thread runs this task, and a null listener is allowed.
 */
package com.ralvaro.skincare.appsupport;

import android.content.Context;

import com.ralvaro.skincare.api.CheckVersionRequest;
import com.ralvaro.skincare.api.CheckVersionResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.Logger;

final class CheckVersionTask implements Runnable {
	final Context context;
	final VersionCheckListener callback;
	
	CheckVersionTask(Context context, VersionCheckListener callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {
		CheckVersionRequest request = new CheckVersionRequest.Builder().create();
		try {
			HttpClient httpClient = HttpClient.getInstance(context);
			// The request is logged only after execute returns, so a failed check leaves no log
			// line here.
			CheckVersionResponse response = httpClient.execute(request, CheckVersionResponse.class);
			Logger.debug("升级请求是：" + request.toString());
			if (callback != null) {
				callback.onCheckVersionResult(response);
			}
		} catch (ApiException e) {
			if (callback != null) {
				callback.onCheckVersionResult(null);
			}
		}
	}
}
