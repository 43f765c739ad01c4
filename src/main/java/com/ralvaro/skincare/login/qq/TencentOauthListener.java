/*
 * Handles the result of a Tencent OAuth login. On success it stores the access token, expiry, open
 * id and bound flag in user preferences and clears the saved username. It then posts a success,
 * cancel or failure message to the given handler with the SDK's object attached. The constructor
 * initializes the preferences with the context and creates the TencentManager singleton if needed.
 */
package com.ralvaro.skincare.login.qq;

import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.MessageSender;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentOauthListener implements IUiListener {

    private Handler handler;
    private UserPreferences preferences;
    private TencentManager manager;
    public boolean authorized = true;

    public TencentOauthListener(Handler handler, Context context) {
        this.handler = handler;
        this.preferences = UserPreferences.getInstance();
        preferences.init(context);
        this.manager = TencentManager.getInstance(context);
    }

    @Override
    public void onCancel() {
        MessageSender.send(handler, R.id.msg_authorize_tencent_cancel, 0, 0, null);
    }

    @Override
    public void onComplete(Object o) {
        try {
            // All three fields are read before anything is saved, so a reply missing any of them
            // leaves the preferences untouched.
            JSONObject json = (JSONObject) o;
            String token = json.getString("access_token");
            String exprires = json.getString("expires_in");
            String openId = json.getString("openid");
            // Clears the username stored for any earlier account; a later user-info lookup such as
            // QqUserInfoListener fills it in again.
            preferences.setTencentUsername("");
            preferences.setTencentToken(token);
            preferences.setTencentId(openId);
            preferences.setBindStatusQq(true);
            preferences.setTencentExpiresIn(exprires);
            Logger.log("TencentOauthListener", "expires_in:" + exprires + ", openid:" + openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success is posted even when parsing failed, so the receiver cannot assume the
        // preferences were updated.
        MessageSender.send(handler, R.id.msg_authorize_tencent_success, 0, 0, o);
    }

    @Override
    public void onError(UiError e) {
        Logger.log("TencentOauthListener", "Auth error : " + e.errorMessage);
        MessageSender.send(handler, R.id.msg_authorize_tencent_failure, 0, 0, e);
    }
}
