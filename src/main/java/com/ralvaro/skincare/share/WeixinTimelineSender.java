/*
 * UI-thread task that posts one prepared Weixin message to the timeline through the owning
 * ShareHelper's WeixinShareManager.
 */
package com.ralvaro.skincare.share;

import com.tencent.mm.sdk.openapi.WXMediaMessage;

class WeixinTimelineSender implements Runnable {
	
	final ShareHandler outer;
	final WXMediaMessage message;
	
	WeixinTimelineSender(ShareHandler outer, WXMediaMessage message) {
		this.outer = outer;
		this.message = message;
	}
	
	@Override
	public void run() {
		outer.owner.weixinManager.sendToTimeline(message);
	}
}
