/*
 * Stand-in for the WeChat Open SDK's WXMediaMessage (no SDK is served here): a message to share,
 * with its media object (a WXWebpageObject here), thumbnail, title and description.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	public Object mediaObject;

	public byte[] thumbData;

	public String title;

	public String description;
}
