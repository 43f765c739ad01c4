/*
 * Process-wide gateway to the Weixin SDK that registers the app once, then sends web page messages
 * to a chat or to the timeline. It shows a toast instead when Weixin is missing or too old for the
 * timeline.
 */
package com.ralvaro.skincare.share;

import android.content.Context;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.util.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

/**
 * This class is used to manage weixin's shares.
 * 
 */
public class WeixinShareManager {
	
    private static WeixinShareManager instance = null;
    private static final byte lock[] = {};
    private Context context = null;
    private IWXAPI api = null;
    
    private WeixinShareManager(Context context) {
        this.context = context;
        this.api = WXAPIFactory.createWXAPI(this.context, 
                "YOUR_WEIXIN_APP_ID", false);
        this.api.registerApp("YOUR_WEIXIN_APP_ID");
    }

    public static synchronized WeixinShareManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                // Stores the application context, so the singleton keeps no reference to the
                // activity passed in.
                instance = new WeixinShareManager(context.getApplicationContext());
            }
        }
        
        return instance;
    }
	
	public void sendToSession(WXMediaMessage message) {
	    if (isWeixinInstalled()) {
    		SendMessageToWX.Req req = new SendMessageToWX.Req();
    		req.message = message;
    		req.scene = SendMessageToWX.Req.WXSceneSession;
    		// The current time in milliseconds tags the request; two requests made in the same
    		// millisecond get the same tag.
    		req.transaction = String.valueOf(System.currentTimeMillis());
    		this.api.sendReq(req);
	    } else {
	        ToastUtils.showToast(this.context, R.string.share_weixin_not_installed);
	    }
	}
	
	public boolean isWeixinInstalled() {
	    return api.isWXAppInstalled();
	}
	
	public void sendToTimeline(WXMediaMessage message) {
	    // isWeixinInstalled may be called twice; the toast names whichever check failed, with
	    // installation checked first.
	    if (isWeixinInstalled() && isTimelineSupported()) {
    	    SendMessageToWX.Req req = new SendMessageToWX.Req();
    	    req.message = message;
    	    req.scene = SendMessageToWX.Req.WXSceneTimeline;
    	    req.transaction = String.valueOf(System.currentTimeMillis());
    	    this.api.sendReq(req);
	    } else if (!isWeixinInstalled()) {
            ToastUtils.showToast(this.context, R.string.share_weixin_not_installed);
	    } else {
            ToastUtils.showToast(this.context, R.string.share_weixin_not_support_timeline);
	    }
	}

	public boolean isTimelineSupported() {
	    // Compares the installed Weixin's reported API level with a fixed minimum for timeline
	    // sharing.
	    return api.getWXAppSupportAPI() >= 0x21020001;
	}
}
