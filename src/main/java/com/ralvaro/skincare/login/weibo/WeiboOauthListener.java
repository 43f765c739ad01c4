/*
 * Receives the Weibo SDK's authorization result. On success it saves the token, expiry, user id,
 * username and bound flag to user preferences and posts a success message with the SDK's Bundle. A
 * cancel posts a cancel message, and dialog errors or Weibo exceptions post a failure message to
 * the handler.
 */
package com.ralvaro.skincare.login.weibo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.MessageSender;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

public class WeiboOauthListener implements WeiboAuthListener {

    private Handler handler;
    
    public boolean authorized = true;

    public WeiboOauthListener(Handler handler, Context context) {
        this.handler = handler;
    }
    
    @Override
    public void onCancel() {
        Logger.log("WeiboOauthListener", "Auth cancel");
        MessageSender.send(handler, R.id.msg_authorize_weibo_cancel, 0, 0, null);
    }

    @Override
    public void onComplete(Bundle values) {
        // Values are saved as read; a key missing from the Bundle yields null, which is passed to
        // the setter as is.
        String token = values.getString("access_token");
        String expires_in = values.getString("expires_in");
        String uid = values.getString("uid");
        String userName = values.getString("userName");

        Logger.log("WeiboOauthListener", "expires_in:" + expires_in);

        // The bound flag is set before the token is stored, so another thread could briefly see it
        // marked bound without a token.
        UserPreferences.getInstance().setBindStatusSina(true);
        UserPreferences.getInstance().setWeiboToken(token);
        UserPreferences.getInstance().setWeiboExpiresIn(expires_in);
        UserPreferences.getInstance().setWeiboUsername(userName);
        UserPreferences.getInstance().setSinaId(uid);

        MessageSender.send(handler, R.id.msg_authorize_weibo_success, 0, 0, values);
    }

    @Override
    public void onError(WeiboDialogError e) {
        Logger.log("WeiboOauthListener", "Auth error : " + e.getMessage());
        // Failure messages here carry a WeiboDialogError or WeiboException as the object, not a
        // Bundle.
        MessageSender.send(handler, R.id.msg_authorize_weibo_failure, 0, 0, e);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Logger.log("WeiboOauthListener", "Auth exception : " + e.getMessage());
        MessageSender.send(handler, R.id.msg_authorize_weibo_failure, 0, 0, e);
    }
}
