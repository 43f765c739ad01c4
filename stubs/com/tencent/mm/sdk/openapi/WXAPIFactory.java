/*
 * Stand-in for the WeChat Open SDK's WXAPIFactory (no SDK is served here). The IWXAPI it creates
 * plays an installed WeChat that supports timeline sharing (API level 0x21020001): a request with
 * a message, sent after registerApp, is taken as shared and logged. Nothing leaves the machine,
 * and no WeChat screen opens.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new StandInApi();
	}

	private static class StandInApi implements IWXAPI {

		private String registeredAppId;

		@Override
		public boolean registerApp(String appId) {
			registeredAppId = appId;
			return true;
		}

		/**
		 * Fixed at true, where the WeChat SDK checks whether WeChat is installed on the device.
		 */
		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public int getWXAppSupportAPI() {
			return 0x21020001;
		}

		@Override
		public boolean sendReq(SendMessageToWX.Req req) {
			if (registeredAppId == null || req == null || req.message == null) {
				return false;
			}
			Log.i("WXAPI", "shared to scene " + req.scene + ": " + req.message.title);
			return true;
		}
	}
}
