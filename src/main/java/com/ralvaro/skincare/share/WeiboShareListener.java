/*
 * Turns a Weibo API response into a final notification: completion shows the success texts, while
 * an API error or an I/O failure shows the fail title.
 */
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
	final String successTitle;
	final String successTicker;
	final String successText;
	
	/**
	 * The parameter order is fail, success title, ticker, then text, unlike QzoneUiListener;
	 * ShareHelper passes them in this order.
	 */
	WeiboShareListener(ShareHelper outer, NotificationHelper callbackTarget, 
			String failTitle, String successTitle, String successTicker,
			String successText) {
		this.outer = outer;
		this.callbackTarget = callbackTarget;
		this.failTitle = failTitle;
		this.successTitle = successTitle;
		this.successTicker = successTicker;
		this.successText = successText;
	}
	
    @Override
    public void onComplete(String response) {
        callbackTarget.showSimpleNotification(successTicker, successTitle, successText);
    }

    @Override
    public void onError(WeiboException e) {
        // Failure uses the one fail string for ticker, title and text; the exception is not shown.
        callbackTarget.showSimpleNotification(failTitle, failTitle, failTitle);
    }

    @Override
    public void onIOException(IOException e) {
        callbackTarget.showSimpleNotification(failTitle, failTitle, failTitle);
    }
}
