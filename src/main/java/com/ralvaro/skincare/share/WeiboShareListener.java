package com.ralvaro.skincare.share;

import com.ralvaro.skincare.push.NotificationHelper;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

//XXX this class holds a strong reference of the outer class.
class WeiboShareListener implements RequestListener {
	
	final ShareHelper outer;
	final NotificationHelper callbackTarget;
	final String failTitle;
	final String statusText;
	final String successText;
	final String failText;
	
	/**
	 * The Strings are filled by position from ShareHelper: fail title, success title, success
	 * ticker, then success text.
	 */
	WeiboShareListener(ShareHelper outer, NotificationHelper callbackTarget, 
			String failTitle, String statusText, String successText,
			String failText) {
		this.outer = outer;
		this.callbackTarget = callbackTarget;
		this.failTitle = failTitle;
		this.statusText = statusText;
		this.successText = successText;
		this.failText = failText;
	}
	
    @Override
    public void onComplete(String arg0) {
        callbackTarget.showSimpleNotification(successText, statusText, failText);
    }

    /**
     * API errors and network IOExceptions produce the same notification.
     */
    @Override
    public void onError(WeiboException arg0) {
        callbackTarget.showSimpleNotification(failTitle, failTitle, failTitle);
    }

    @Override
    public void onIOException(IOException arg0) {
        callbackTarget.showSimpleNotification(failTitle, failTitle, failTitle);
    }
}
