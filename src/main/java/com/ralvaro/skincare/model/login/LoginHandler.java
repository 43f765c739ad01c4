/*
 * Handler that turns login and third-party authorization messages into updates on its LoginManager
 * and calls on the manager's listener or login callback, on whatever Looper it is given. After a
 * Weibo or Tencent authorization succeeds, the manager's loggingIn flag decides between two paths:
 * start a server login check through requestLogin, or just tell the listener onAuthorized. The
 * result of that check comes back here as the login success or failure id.
 */
package com.ralvaro.skincare.model.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.CheckLoginResponse;
import com.ralvaro.skincare.http.ApiException;
import com.tencent.tauth.UiError;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

class LoginHandler extends Handler {
    /**
     * The handler reads and writes this manager's package-private fields directly.
     */
    final LoginManager manager;

    LoginHandler(LoginManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Null messages and unknown ids pass through with no effect.
        if (msg != null) {
            String errorMessage = null;
            switch (msg.what) {
                case R.id.msg_login_success:
                    // The loading dialog is closed first, so it goes away even when no response
                    // object came with the message.
                    manager.dismissLoadingDialog();
                    if (msg.obj != null) {
                        CheckLoginResponse response = (CheckLoginResponse)msg.obj;
                        // The session is updated before the callback runs. The callback is skipped
                        // when the response has no user info, and msg.arg1 is forwarded to it
                        // unchanged.
                        manager.applyLoginResponse(response);

                        if (manager.loginCallback != null && response.getUserInfo() != null) {
                            manager.loginCallback.onUserInfo(msg.arg1, response.getUserInfo());
                        }
                    }
                    break;
                case R.id.msg_login_failure:
                    manager.dismissLoadingDialog();
                    // errorMessage stays null unless the payload is an ApiException, and the
                    // callback is still called with it.
                    if (msg.obj != null && msg.obj instanceof ApiException) {
                        errorMessage = ((ApiException)msg.obj).getErrorMessage();
                    }

                    if (manager.loginCallback != null) {
                        manager.loginCallback.onFailure(msg.arg1, errorMessage);
                    }
                    break;
                case R.id.msg_authorize_weibo_success:
                    if (msg.obj != null) {
                        // The payload is a Bundle holding the Weibo token, uid and expiry as
                        // strings; a missing key gives null, which is stored as it is.
                        Bundle bundle = (Bundle)msg.obj;
                        String token = bundle.getString("access_token");
                        String uid = bundle.getString("uid");
                        String expires = bundle.getString("expires_in");

                        manager.accountSession.setSinaId(uid);
                        manager.accountSession.setBindStatusSina(true);
                        manager.accountSession.setWeiboToken(token);
                        manager.accountSession.setWeiboExpiresIn(expires);
                        // The username is cleared before the screen-name fetch, so no earlier name
                        // remains until ScreenNameListener stores the new one.
                        manager.accountSession.setWeiboUsername("");
                        // 获取微博用户信息
                        manager.fetchWeiboScreenName(manager.listener);

                        // LoginManager set loggingIn when the flow started; if it is true, the
                        // server check runs with the new uid and token.
                        if (manager.loggingIn) {
                            manager.requestLogin(1, uid, token);
                        } else if (manager.listener != null) {
                            manager.listener.onAuthorized(1);
                        }
                    }
                    break;
                case R.id.msg_authorize_weibo_cancel:
                    if (manager.listener != null) {
                        manager.listener.onCancel(1);
                    }
                    break;
                case R.id.msg_authorize_weibo_failure:
                    // A failure payload may be a Bundle with an "error" key or one of two Weibo
                    // error types; any other payload leaves errorMessage null.
                    if (msg.obj != null) {
                        if (msg.obj instanceof Bundle) {
                            Bundle bundle = (Bundle)msg.obj;
                            errorMessage = bundle.getString("error");
                        } else if (msg.obj instanceof WeiboDialogError) {
                            errorMessage = ((WeiboDialogError)msg.obj).getMessage();
                        } else if (msg.obj instanceof WeiboException) {
                            errorMessage = ((WeiboException)msg.obj).getMessage();
                        }
                    }
                    if (manager.listener != null) {
                        manager.listener.onFailure(1, errorMessage);
                    }
                    break;
                case R.id.msg_authorize_tencent_success:
                    // Unlike the Weibo case, no credentials come with this message. The Tencent id
                    // and token are read from accountSession, which must already hold them.
                    if (manager.loggingIn) {
                        manager.requestLogin(2, manager.accountSession.getTencentId(), manager.accountSession.getTencentToken());
                    } else if (manager.listener != null) {
                        manager.listener.onAuthorized(2);
                    }
                    break;
                case R.id.msg_authorize_tencent_cancel:
                    if (manager.listener != null) {
                        manager.listener.onCancel(2);
                    }
                    break;
                case R.id.msg_authorize_tencent_failure:
                    if (msg.obj != null) {
                        // The payload is cast without a type check, so senders must pass a UiError
                        // or null.
                        UiError uiError = (UiError)msg.obj;
                        errorMessage = uiError.errorMessage;
                    }
                    if (manager.listener != null) {
                        manager.listener.onFailure(2, errorMessage);
                    }
                    break;
            }
        }
    }
}
