/*
 * Deferred QQ share that holds the notification texts and share content captured by
 * ShareHelper.share. When run after QQ login, it shows the in-progress notification and hands the
 * content to TencentManager, whose listener posts the final notification.
 */
package com.ralvaro.skincare.share;

import com.ralvaro.skincare.login.qq.TencentManager;
import com.ralvaro.skincare.push.NotificationHelper;
import com.tencent.tauth.IUiListener;

class QzoneShareTask implements Runnable {
	
	final ShareHelper outer;
	final NotificationHelper callbackTarget;
	
	final String progressTicker;
	final String progressTitle;
	final String progressText;
	
	final String shareTitle;
	final String shareDescription;
	final String shareUrl;
	
	final IUiListener listener;
	
	QzoneShareTask(ShareHelper outer, NotificationHelper callbackTarget, 
			String progressTicker, String progressTitle, String progressText, 
			String shareTitle, String shareDescription, String shareUrl, 
			IUiListener listener) {
		this.outer = outer;
		this.callbackTarget = callbackTarget;
		
		this.progressTicker = progressTicker;
		this.progressTitle = progressTitle;
		this.progressText = progressText;
		
		this.shareTitle = shareTitle;
		this.shareDescription = shareDescription;
		this.shareUrl = shareUrl;
		
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The progress notification goes up before the share call, so it appears before any
		// listener callback can post the result.
		callbackTarget.createNotification(progressTicker, progressTitle, progressText);
		
		TencentManager.getInstance(outer.activity)
			.shareToQq(outer.activity, shareTitle, shareDescription, shareUrl, listener);
	}
}
