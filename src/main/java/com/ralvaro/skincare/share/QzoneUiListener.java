package com.ralvaro.skincare.share;

import com.ralvaro.skincare.push.NotificationHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

//XXX this class holds a strong reference of the outer class.
class QzoneUiListener implements IUiListener {
	
	final ShareHelper outer;
	final NotificationHelper callbackTarget;
	
	/**
	 * All four are Strings filled by position from ShareHelper, so the compiler cannot catch a
	 * change in argument order.
	 */
	final String failTitle;
	final String successTitle;
	final String successText;
	final String successTicker;
	
	QzoneUiListener(ShareHelper outer, NotificationHelper callbackTarget, 
			String failTitle, String successTitle, String successText, String successTicker) {
		this.outer = outer;
		this.callbackTarget = callbackTarget;
		
		this.failTitle = failTitle;
		this.successTitle = successTitle;
		this.successText = successText;
		this.successTicker = successTicker;
	}

	/**
	 * Cancel and error show the same notification. Only onComplete uses the success texts.
	 */
	@Override
	public void onCancel() {
		callbackTarget.showSimpleNotification(failTitle, failTitle, failTitle);
	}

	@Override
	public void onComplete(Object userState) {
	    callbackTarget.showSimpleNotification(successTicker, successTitle, successText);
	}

	@Override
	public void onError(UiError error) {
	    callbackTarget.showSimpleNotification(failTitle, failTitle, failTitle);
	}

}
