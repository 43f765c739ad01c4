/*
 * Stand-in for the WeChat Open SDK's WXWebpageObject (no SDK is served here): a web page link as
 * the media object of a WXMediaMessage.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {

	public String webpageUrl;
}
