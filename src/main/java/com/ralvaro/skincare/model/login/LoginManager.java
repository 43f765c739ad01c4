/*
 * Coordinates Weibo and Tencent sign-in for one Activity. Methods start an OAuth flow or a server
 * login check, and login and authorization results are posted as messages to a LoginHandler on the
 * main looper, which calls back into this class. The fields listener, loginCallback, loggingIn and
 * accountSession are shared with that handler. loggingIn chooses whether a successful
 * authorization goes on to requestLogin, which queues CheckLoginTask; a successful check ends in
 * applyLoginResponse writing the user's data into UserPreferences.
 */
package com.ralvaro.skincare.model.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ralvaro.skincare.AppUtils;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.CheckLoginRequest;
import com.ralvaro.skincare.api.CheckLoginResponse;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.task.RequestTask;
import com.ralvaro.skincare.task.TaskExecutor;
import com.ralvaro.skincare.login.CheckLoginTask;
import com.ralvaro.skincare.login.LoginCallback;
import com.ralvaro.skincare.login.qq.QqUserInfoListener;
import com.ralvaro.skincare.login.qq.TencentManager;
import com.ralvaro.skincare.login.qq.TencentOauthListener;
import com.ralvaro.skincare.login.weibo.WeiboManager;
import com.ralvaro.skincare.login.weibo.WeiboOauthListener;
import com.ralvaro.skincare.message.MessageManager;
import com.ralvaro.skincare.session.SessionManager;
import com.ralvaro.skincare.ui.view.LoadingDialog;
import com.ralvaro.skincare.util.MessageSender;
import com.tencent.connect.UserInfo;

/**
 * 账户管理器，业务逻辑类
 * 提供如下功能：
 * 微博账户授权、登陆；
 * QQ账户授权、登陆
 */
public class LoginManager {
	/**
	 * Replaced only when a non-null listener is passed, so a later call without one keeps the
	 * previous listener; LoginHandler reads it for authorization events.
	 */
	LoginListener listener = null;
	/**
	 * Like listener, replaced only by a non-null argument; it receives the results of the server
	 * login check.
	 */
	LoginCallback loginCallback = null;
	UserPreferences accountSession = null;
	/**
	 * Set to null when dismissed, so requestLogin and loginWithToken fetch it again from
	 * LoadingDialog.getInstance before showing it.
	 */
	private LoadingDialog loadingDialog = null;
	/**
	 * True after login or loginWithToken and false after loginTencent or loginWeibo. LoginHandler
	 * uses it to decide whether a successful authorization continues into requestLogin or only
	 * reports onAuthorized.
	 */
	boolean loggingIn = false;
	private Activity activity;
	private TencentManager tencentHelper;
    private WeiboManager weiboHelper;
    /**
     * Bound to the main looper, so LoginHandler's message handling runs on the main thread,
     * whichever thread posts to it.
     */
    private final Handler handler = new LoginHandler(this, Looper.getMainLooper());
	
	public LoginManager(Activity activity) {
		setActivity(activity);
	}
	
	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	/**
	 * Shows the loading dialog, then queues CheckLoginTask with this manager's handler, which
	 * later receives the login success or failure message and closes the dialog. Platform 1 sends
	 * uid as the Sina id and platform 2 sends it as the Tencent id; other values send no request.
	 */
	void requestLogin(int platform, String uid, String accessToken) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.getInstance();
        }
        loadingDialog.show(activity, activity.getResources().getString(R.string.login_logining));

        String pushAlias = AppUtils.getPushAlias(activity);
        switch (platform) {
        case 1:
            CheckLoginRequest sinaRequest = new CheckLoginRequest.Builder().setPushAlias(pushAlias).setSid(uid).setAccessToken(accessToken).create();
            TaskExecutor.getInstance().execute(new RequestTask(new CheckLoginTask(this.activity, this.handler, sinaRequest, platform)));
            break;
            
        case 2:
            CheckLoginRequest tencentRequest = new CheckLoginRequest.Builder().setPushAlias(pushAlias).setTid(uid).setAccessToken(accessToken).create();
            TaskExecutor.getInstance().execute(new RequestTask(new CheckLoginTask(this.activity, this.handler, tencentRequest, platform)));
            break;
            
        default:
            break;
        }
    }
	
	private void setActivity(Activity activity) {
		this.activity = activity;
		accountSession = UserPreferences.getInstance();
		tencentHelper = TencentManager.getInstance(activity);
        weiboHelper = WeiboManager.getInstance();
		loadingDialog = LoadingDialog.getInstance();
	}
	//处理登陆结果
    void applyLoginResponse(CheckLoginResponse response) {
        // A null response, or one without user info, changes nothing in the session.
        if (response != null && response.getUserInfo() != null) {
            // The uid comparison must come before setUid below. For example, if the stored uid is
            // 5 and the response has 7, the message sessions are cleared; a repeat login as 5
            // keeps them.
            if (response.getUserInfo() != null && response.getUserInfo().getUid() != accountSession.getUid()) {
                MessageManager.getInstance(this.activity).setSessions(null);
            }
            accountSession.setOrgAvatarUrl(response.getUserInfo().getOrgAvatarURL());
            accountSession.setAvatarUrl(response.getUserInfo().getAvatarURL());
            accountSession.setUid(response.getUserInfo().getUid());
            accountSession.setSinaId(response.getUserInfo().getSinaId());
            accountSession.setTencentId(response.getUserInfo().getTencentId());
            accountSession.setRegionId(response.getUserInfo().getRegionId());
            accountSession.setUsername(response.getUserInfo().getUserName());
            accountSession.setSessionKey(response.getUserInfo().getSessionKey());
            accountSession.setLoginNum(response.getUserInfo().getLoginNum());
            accountSession.setUserLv(response.getUserInfo().getLevel());
            accountSession.setUserCredit(response.getUserInfo().getCredit());
            accountSession.setUserExp(response.getUserInfo().getExperience());
        }
    }

	/**
	 * Request code 1 is taken as a Weibo authorization result and turned into the matching
	 * authorize message, with the result extras as payload when present. Any other code is passed
	 * to the Weibo SSO handler when one exists and is ignored otherwise.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The Sina binding is marked before the message is posted, so it is already set
                // when LoginHandler handles success.
                accountSession.setBindStatusSina(true);
                
                if (data != null && data.getExtras() != null) {
                    MessageSender.send(this.handler, R.id.msg_authorize_weibo_success, 0, 0, data.getExtras());
                } else {
                    MessageSender.send(this.handler, R.id.msg_authorize_weibo_success, 0, 0, null);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                MessageSender.send(this.handler, R.id.msg_authorize_weibo_cancel, 0, 0, null);
            } else {
                if (data != null && data.getExtras() != null) {
                    MessageSender.send(this.handler, R.id.msg_authorize_weibo_failure, 0, 0, data.getExtras());
                } else {
                    MessageSender.send(this.handler, R.id.msg_authorize_weibo_failure, 0, 0, null);
                }
            }
        } else if (WeiboManager.getInstance().ssoHandler != null) {
            WeiboManager.getInstance().ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }

    /**
     * Logs out of the given platform and clears its binding in the session, then reports onUnbound.
     * Values other than 1 and 2 do nothing.
     */
    public void unbindAccount(int platform, LoginListener listener) {
        // this.listener is used below without a null check, so a listener must have been given in
        // this call or an earlier one.
        if (listener != null) {
            this.listener = listener;
        }
        switch (platform) {
        case 1:
           WeiboManager.endSession();
           SessionManager.clearSession();
           accountSession.unbindPlatform(1);
           this.listener.onUnbound(1);
            break;
        case 2:
           tencentHelper.logout(this.activity);
           accountSession.unbindPlatform(2);
           this.listener.onUnbound(2);
            break;
        default:
           break;
        }
    }

    public void onAuthorizeResult(int requestCode, int resultCode, Intent data) {
    }
	
    /**
     * Builds a UserInfo from the Tencent QQ token and asks for the user's info; the answer goes to
     * a QqUserInfoListener wrapping the given listener. Nothing happens when tencentHelper is
     * null.
     */
    public synchronized void fetchQqUserInfo(Context context, LoginListener listener) {
        if (tencentHelper != null)
        {
            UserInfo userInfo = new UserInfo(context, tencentHelper.getTencent().getQQToken());
            userInfo.getUserInfo(new QqUserInfoListener(listener));
        }    
    }
	
    /**
     * Starts a full login. loggingIn is set first so that, when authorization succeeds,
     * LoginHandler calls requestLogin and the result reaches loginCallback.
     */
    public void login(LoginCallback loginCallback, int platform) {
        loggingIn = true;
        if (loginCallback != null) {
            this.loginCallback = loginCallback;
        }
        
        switch (platform) {
        case 1:
            WeiboManager.getInstance().authorize(new WeiboOauthListener(this.handler, this.activity), this.activity, false);
            break;
        case 2:
            tencentHelper.login(new TencentOauthListener(this.handler, this.activity), this.activity);
            break;
        default:
            break;
        }
    }
	
    /**
     * Skips third-party authorization and runs the server check at once with a known uid and
     * token. The builder takes the token first and the uid second, and the task is given platform
     * 3.
     */
    public void loginWithToken(LoginCallback loginCallback, String uid, String accessToken) {
        loggingIn = true;
        if (loginCallback != null) {
            this.loginCallback = loginCallback;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.getInstance();
        }
        loadingDialog.show(this.activity, this.activity.getResources().getString(R.string.login_logining));

        String pushAlias = AppUtils.getPushAlias(this.activity);
        CheckLoginRequest request = new CheckLoginRequest.Builder(accessToken, uid).setPushAlias(pushAlias).create();
        TaskExecutor.getInstance().execute(new RequestTask(new CheckLoginTask(this.activity, this.handler, request, 3)));
    }

    /**
     * Authorization only: loggingIn is cleared, so success ends with listener.onAuthorized(2) and
     * no server check.
     */
    public void loginTencent(LoginListener listener) {
        loggingIn = false;
        if (listener != null) {
            this.listener = listener;
        }

        tencentHelper.login(new TencentOauthListener(this.handler, this.activity), this.activity);
    }

    /**
     * Authorization only, like loginTencent; silentAuth is passed unchanged to the Weibo authorize
     * call.
     */
    public void loginWeibo(LoginListener listener, boolean silentAuth) {
        loggingIn = false;
        if (listener != null) {
            this.listener = listener;
        }
        
        WeiboManager.getInstance().authorize(new WeiboOauthListener(this.handler, this.activity), this.activity, silentAuth);
    }

    /**
     * The Weibo helper's showUser result goes to ScreenNameListener, which stores the screen name
     * and then tells loginListener.
     */
    public synchronized void fetchWeiboScreenName(LoginListener loginListener) {
        this.weiboHelper.showUser(new ScreenNameListener(this, loginListener));
    }

}
