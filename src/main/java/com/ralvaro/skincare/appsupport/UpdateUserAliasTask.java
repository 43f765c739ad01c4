package com.ralvaro.skincare.appsupport;

import com.ralvaro.skincare.api.UpdateUserWithAliasResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.ApiRequest;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.Logger;

/**
 * Runs the alias-update request off the caller's thread. Stored user info is cleared only when a
 * non-null response arrives and no one has logged in since. If an ApiException occurs, it is
 * logged and the info is kept.
 */
class UpdateUserAliasTask implements Runnable {
	final UserPreferences userPrefs;
	final HttpClient httpClient;
	final ApiRequest request;
	
	UpdateUserAliasTask(UserPreferences userPrefs, HttpClient httpClient, ApiRequest request) {
		this.userPrefs = userPrefs;
		this.httpClient = httpClient;
		this.request = request;
	}

	@Override
	public void run() {
		try {
			UpdateUserWithAliasResponse response = httpClient.execute(request, UpdateUserWithAliasResponse.class);
			if (response != null && !userPrefs.isLoggedIn()) {
				Logger.info(response.getContent());
				userPrefs.clearUserInfo();
			}
		} catch (ApiException e) {
			Logger.info(e.getMessage());
		}
	}
}
