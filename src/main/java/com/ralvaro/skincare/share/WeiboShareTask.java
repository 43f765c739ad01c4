/*
 * Deferred Weibo post, built when no Weibo binding is stored and run after login authorizes. It
 * shows the in-progress notification and posts the title and URL as a status, reporting through
 * the given listener.
 */
package com.ralvaro.skincare.share;

import com.ralvaro.skincare.push.NotificationHelper;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

class WeiboShareTask implements Runnable {
	final ShareHelper outer;
	final NotificationHelper callbackTarget;
	
	final String progressTicker;
	final String progressTitle;
	final String progressText;
	
	final String shareTitle;
	final String shareUrl;
	
	final RequestListener listener;
	
	WeiboShareTask(ShareHelper outer, NotificationHelper callbackTarget, 
			String progressTicker, String progressTitle, String progressText, 
			String shareTitle, String shareUrl, 
			RequestListener listener) {
		this.outer = outer;
		this.callbackTarget = callbackTarget;
		
		this.progressTicker = progressTicker;
		this.progressTitle = progressTitle;
		this.progressText = progressText;
		
		this.shareTitle = shareTitle;
		this.shareUrl = shareUrl;
		
		this.listener = listener;
	}


	@Override
	public void run() {
		callbackTarget.createNotification(progressTicker, progressTitle, progressText);
		
		// The token and expiry are read from preferences when the task runs, not when it is built,
		// so values stored during login are used.
		final Oauth2AccessToken token = new Oauth2AccessToken(outer.weiboSessionHolder.getWeiboToken(),
				outer.weiboSessionHolder.getWeiboExpiresIn());
		
		final StatusesAPI api = new StatusesAPI(token);
		
		// Same text as the bound path in ShareHelper: the title and URL concatenated with nothing
		// between them.
		api.update(shareTitle + shareUrl,
				null,
				null,
				listener);
	}

}
