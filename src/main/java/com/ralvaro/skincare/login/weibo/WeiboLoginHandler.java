/*
 * Turns authorization messages into the activity's result and finishes it. Success gives
 * RESULT_OK, cancel gives RESULT_CANCELED and failure gives RESULT_FIRST_USER. When a Bundle is
 * attached, it is copied into the result Intent as extras. Any other message code is ignored and
 * the activity stays open.
 */
package com.ralvaro.skincare.login.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvaro.skincare.R;

class WeiboLoginHandler extends Handler {

    final WeiboLoginActivity activity;
    
    public WeiboLoginHandler(WeiboLoginActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.msg_authorize_weibo_success:
                if (msg.obj != null) {
                    // The object is cast to a Bundle, which is what handleRedirect and
                    // WeiboWebViewClient.onReceivedError attach.
                    Bundle value = (Bundle) msg.obj;
                    activity.resultIntent = new Intent();
                    activity.resultIntent.putExtras(value);

                    activity.setResult(Activity.RESULT_OK, activity.resultIntent);
                } else {
                    activity.setResult(Activity.RESULT_OK);
                }

                activity.finish();

                break;
            case R.id.msg_authorize_weibo_cancel:
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            case R.id.msg_authorize_weibo_failure:
                // For example, a page load error attaches error, error_code and failingUrl, which
                // the caller then reads as extras of a RESULT_FIRST_USER result.
                if (msg.obj != null) {
                    Bundle value = (Bundle) msg.obj;
                    Intent intent = new Intent();
                    intent.putExtras(value);

                    activity.setResult(Activity.RESULT_FIRST_USER, intent);
                } else {
                    activity.setResult(Activity.RESULT_FIRST_USER);
                }

                activity.finish();

                break;
            default:
                break;
        }
    }
}
