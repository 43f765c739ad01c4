/*
 * Receives the QQ SDK's user-info reply, stores the nickname in user preferences and then tells
 * the login listener, passing the type value 2. Cancel and error callbacks are ignored, so the
 * listener gets no call in those cases.
 */
package com.ralvaro.skincare.login.qq;

import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.model.login.LoginListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used to get QQ user info
 * 
 */
public class QqUserInfoListener implements IUiListener {
    LoginListener callback;
    UserPreferences preferences = UserPreferences.getInstance();

    public QqUserInfoListener(LoginListener callback) {
        this.callback = callback;
    }
    
    @Override
    public void onCancel() {
        // Do nothing
    }

    @Override
    public void onComplete(Object json) {
        try {
            // The cast assumes the SDK hands over a JSONObject.
            JSONObject object = (JSONObject) json;
            String nickName = object.getString("nickname");
            preferences.setTencentUsername(nickName);
            if (null != callback) {
                callback.onUserInfoLoaded(2);
            }
        } catch (JSONException e) {
            // If nickname is missing, nothing is saved and the listener is never called.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError error) {
        // Do nothing
    }
}
