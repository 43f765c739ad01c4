/*
 * Receives version-check results; CheckVersionTask passes null when its request throws
 * ApiException.
 */
package com.ralvaro.skincare.appsupport;

import com.ralvaro.skincare.api.CheckVersionResponse;

public interface VersionCheckListener {
	/**
	 * 获取升级信息
	 */
	public void onCheckVersionResult(CheckVersionResponse response);
}
