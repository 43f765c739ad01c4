/*
 * Starts a share of a titled web page to one of four targets and reports progress and outcome
 * through notifications. For Weixin chat and timeline it builds a WXMediaMessage with a PNG
 * thumbnail and hands it to WeixinShareManager. For QQ and Weibo it checks the stored binding:
 * when bound, it shows an in-progress notification and shares at once; otherwise it wraps the same
 * steps in a QzoneShareTask or WeiboShareTask, which ShareLoginCallback runs after login. Listener
 * objects built per call turn the platform's answer into a success or failure notification.
 */
package com.ralvaro.skincare.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.login.qq.TencentManager;
import com.ralvaro.skincare.model.community.ShareTarget;
import com.ralvaro.skincare.model.login.LoginManager;
import com.ralvaro.skincare.push.NotificationHelper;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.api.StatusesAPI;

import java.io.ByteArrayOutputStream;

/**
 * Helper class to share a web page to social platforms.
 */
public class ShareHelper {
    
    /**
     * Read directly by the task, handler and sender classes in this package, so it must be set
     * before any of them run.
     */
    Activity activity = null;
    
    /**
     * Preferences singleton holding the Weibo token and both the QQ and Weibo binding flags;
     * WeiboShareTask reads the token through it.
     */
    UserPreferences weiboSessionHolder = null;
    
    WeixinShareManager weixinManager = null;
    private LoginManager loginManager = null;
    
    
    /**
     * Handler whose prepared Weixin messages end up in this object's weixinManager.
     */
    private Handler handler = new ShareHandler(this);
    
	
	public ShareHelper(Activity activity) {
		this.activity = activity;
		
        weiboSessionHolder = UserPreferences.getInstance();
        weixinManager = WeixinShareManager.getInstance(activity);
        
        loginManager = new LoginManager(activity);
	}
	
	/**
	 * Passes an activity result to the login manager twice, first as an authorization result and
	 * then as a general one.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        loginManager.onAuthorizeResult(requestCode, resultCode, data);
        loginManager.onActivityResult(requestCode, resultCode, data);
	}
	
	public void share(String title, 
			String content, 
			String webpageUrl, 
			ShareTarget target, 
			NotificationHelper notificationHelper) {
		
		// Prepare notification text.
	    final String shareInProcessTitle = 
	    		activity.getResources().getString(R.string.share_notifi_in_process_title);
	    final String shareInProgressText = 
	    		activity.getResources().getString(R.string.share_notifi_in_process_text);
	    final String shareInProcessTicker = 
	    		activity.getResources().getString(R.string.share_notifi_in_process_tickettext);
	    
	    final String shareSuccessText = 
	    		activity.getResources().getString(R.string.share_notifi_success_text);
	    final String shareSuccessTitle = 
	    		activity.getResources().getString(R.string.share_notifi_success_title);
	    final String shareSuccessTicker = 
	    		activity.getResources().getString(R.string.share_notifi_success_tickettext);
	    
	    // This one string serves as the ticker, title and text of every failure notification.
	    final String shareFailTitle = 
	    		activity.getResources().getString(R.string.share_notifi_fail_tickettext);
	    
	    
		// WECHAT goes to a chat and TENCENT_FRIENDS to the timeline, and both build the same
		// message. Any other target falls to default, so nothing is shared or notified.
		switch (target) {
		case WECHAT:
			final WXMediaMessage weixinMessage = new WXMediaMessage();
            Bitmap bitmap =
                    BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_notification_large);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; the thumbnail bytes are the
            // app's large notification icon.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();

			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = webpageUrl;
			weixinMessage.mediaObject = webpage;
			weixinMessage.thumbData = bytes;
			weixinMessage.title = title;
			weixinMessage.description = content;
			
			weixinManager.sendToSession(weixinMessage);
			break;
		case QZONE:
			final IUiListener qzoneUiListener = new QzoneUiListener(this,
					notificationHelper, shareFailTitle, shareSuccessTitle,
					shareSuccessText, shareSuccessTicker);
			
            // If QQ is bound, notify and share now. If not, defer the same notify-and-share in a
            // QzoneShareTask until login authorizes.
            if (weiboSessionHolder.checkQqBinding()) {
                notificationHelper.createNotification(
                        shareInProcessTicker, shareInProcessTitle, shareInProgressText);
                TencentManager.getInstance(activity)
                    .shareToQq(activity, title, content, webpageUrl, qzoneUiListener);
            } else {
                Runnable loginAndShare = 
                		new QzoneShareTask(this, notificationHelper, 
                				shareInProcessTicker, shareInProcessTitle, shareInProgressText, 
                				title, content, webpageUrl, qzoneUiListener);
                loginManager.loginTencent(
                        new ShareLoginCallback(this, activity, loginAndShare));
            }
			break;
		case SINA_WEIBO:
			final WeiboShareListener listener = new WeiboShareListener(this,
					notificationHelper,
					shareFailTitle,
					shareSuccessTitle,
					shareSuccessTicker,
					shareSuccessText);
			
            // Same split as for QQ, using the Weibo binding; the token is rebuilt from the stored
            // token and expiry strings.
            if (weiboSessionHolder.checkSinaBinding()) {
                notificationHelper.createNotification(
                        shareInProcessTicker, shareInProcessTitle, shareInProgressText);
                
                final Oauth2AccessToken token = new Oauth2AccessToken(weiboSessionHolder.getWeiboToken(),
                        weiboSessionHolder.getWeiboExpiresIn());
                StatusesAPI api = new StatusesAPI(token);
                // The status text is the title and URL joined with no separator, so title "Tips"
                // and URL "x" post "Tipsx".
                api.update(title + webpageUrl,
                        null,
                        null,
                        listener);
            } else {
                Runnable loginAndShare = 
                		new WeiboShareTask(this, notificationHelper, shareInProcessTicker, 
                				shareInProcessTitle, shareInProgressText, title, webpageUrl, listener);
                loginManager.loginWeibo(
                        new ShareLoginCallback(this, activity,
                        		loginAndShare), false);
            }
			break;
		case TENCENT_FRIENDS:
			final WXMediaMessage message = new WXMediaMessage();
            Bitmap bmp =
                    BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_notification_large);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            byte[] imges = output.toByteArray();

			WXWebpageObject webObject = new WXWebpageObject();
			webObject.webpageUrl = webpageUrl;
			message.mediaObject = webObject;
			message.thumbData = imges;
			message.title = title;
			message.description = content;
			
			weixinManager.sendToTimeline(message);
			break;
		default : break;
		}
	}

}
