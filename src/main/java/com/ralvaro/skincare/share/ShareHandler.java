/*
 * Message handler bound to a ShareHelper that forwards prepared Weixin messages to the UI thread
 * for sending to a chat or to the timeline.
 */
package com.ralvaro.skincare.share;

import android.os.Handler;
import android.os.Message;

import com.ralvaro.skincare.R;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

class ShareHandler extends Handler {
	
	final ShareHelper owner;
	
	ShareHandler(ShareHelper owner) {
		this.owner = owner;
	}
	
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        switch (msg.what) {
        case R.id.msg_prepare_weixin_parameters_success:
        	if (msg.obj != null && msg.obj instanceof WXMediaMessage) {
        		final WXMediaMessage message = (WXMediaMessage) msg.obj;
            	// arg1 picks the scene: 1 sends to a chat and 2 to the timeline; any other value,
            	// a different what, or a non-WXMediaMessage obj is dropped.
            	if (msg.arg1 == 1) {
            		owner.activity.runOnUiThread(new WeixinSessionSender(this, message));
            	} else if (msg.arg1 == 2) {
            		owner.activity.runOnUiThread(new WeixinTimelineSender(this, message));
            	}
        	}
        	
        	break;
        }
    }
	
	
}
