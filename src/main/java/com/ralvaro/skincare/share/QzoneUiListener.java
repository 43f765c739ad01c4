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
	final String title;
	final String text;
	final String successText;
	final String failText;
	
	QzoneUiListener(ShareHelper outer, NotificationHelper callbackTarget, 
			String title, String text, String successText, String failText) {
		this.outer = outer;
		this.callbackTarget = callbackTarget;
		
		this.title = title;
		this.text = text;
		this.successText = successText;
		this.failText = failText;
	}

	/**
	 * Cancel and error show the same notification. Only onComplete uses successText and failText.
	 */
	@Override
	public void onCancel() {
		callbackTarget.showSimpleNotification(title, title, title);
	}

	@Override
	public void onComplete(Object userState) {
	    callbackTarget.showSimpleNotification(failText, text, successText);
	}

	@Override
	public void onError(UiError arg0) {
	    callbackTarget.showSimpleNotification(title, title, title);
	}

}
