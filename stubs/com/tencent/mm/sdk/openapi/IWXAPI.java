/*
 * Stand-in for the WeChat Open SDK's IWXAPI (no SDK is served here): the handle through which
 * the app registers with WeChat and sends it messages. Own code, written from the app's calls
 * (share/WeixinShareManager); see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	int getWXAppSupportAPI();

	boolean sendReq(SendMessageToWX.Req req);
}
