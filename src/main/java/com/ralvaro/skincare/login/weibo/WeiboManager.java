/*
 * Process-wide entry point for Weibo, holding one SDK client. It picks SSO through the installed
 * Weibo app or the in-app web login. It rebuilds access tokens from the token and expiry saved in
 * UserPreferences for session checks, user lookup and sign-out. Those methods only act once a
 * login flow has saved the token there. It detects the Weibo app by scanning installed packages.
 */
package com.ralvaro.skincare.login.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralvaro.skincare.appsupport.UserPreferences;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.api.AccountAPI;
import com.weibo.sdk.android.api.UsersAPI;
import com.weibo.sdk.android.net.RequestListener;
import com.weibo.sdk.android.sso.SsoHandler;

import java.util.List;

public class WeiboManager {

    private static WeiboManager instance;

    /**
     * The redirect URL given here is the same one WeiboLoginActivity puts in its authorize URL.
     */
    private Weibo weibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY",
                            "http://www.app.example/oauth.html");

    /**
     * Set only on the SSO path and replaced on each such authorize; it stays null until then.
     */
    public SsoHandler ssoHandler;

    private WeiboManager() {
    }

    /**
     * Lazy singleton; synchronized keeps the null check and the creation atomic across threads.
     */
    public synchronized static WeiboManager getInstance() {
        if (instance == null) {
            instance = new WeiboManager();
        }
        return instance;
    }

    /**
     * Scans the installed packages and stops at the first one named com.sina.weibo, ignoring case.
     * That match returns true only when its versionCode is at least 3, so 2 gives false and 3
     * gives true. The AppInfo is built only to log the app's details.
     */
    public static boolean isWeiboInstalled(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);

            if (packageInfo.packageName.equalsIgnoreCase("com.sina.weibo")) {
                AppInfo tmpInfo = new AppInfo();
                tmpInfo.appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager())
                        .toString();
                tmpInfo.packageName = packageInfo.packageName;
                tmpInfo.versionName = packageInfo.versionName;
                tmpInfo.versionCode = packageInfo.versionCode;
                tmpInfo.icon = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
                tmpInfo.logInfo();
                return tmpInfo.versionCode >= 3 ? true : false;
            }
        }
        return false;
    }

    public static final void endSession() {
        UserPreferences preferences = UserPreferences.getInstance();
        // Does nothing unless both token and expiry are stored. The server's reply is discarded by
        // EmptyRequestListener, and the stored token is not cleared here.
        if (!preferences.getWeiboToken().isEmpty() && !preferences.getWeiboExpiresIn().isEmpty()) {
            Oauth2AccessToken accessToken = new Oauth2AccessToken(
                    preferences.getWeiboToken(), preferences.getWeiboExpiresIn());
            AccountAPI accountAPI = new AccountAPI(accessToken);
            accountAPI.endSession(new EmptyRequestListener());
        }
    }

    public void authorize(WeiboOauthListener listener, Activity context, boolean forceWebOauth) {
        // SSO is used when the app is installed and web login is not forced; otherwise
        // WeiboLoginActivity starts with request code 1. The listener is used only on the SSO
        // path, because the web path reports through the caller's onActivityResult.
        if (isWeiboInstalled(context) && !forceWebOauth) {
            ssoHandler = new SsoHandler(context, weibo);
            ssoHandler.authorize(listener);
        } else {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, WeiboLoginActivity.class);
            intent.putExtras(bundle);
            context.startActivityForResult(intent, 1);
        }
    }

    public void showUser(RequestListener listener) {
        UserPreferences preferences = UserPreferences.getInstance();
        // Does nothing when checkSinaBinding is false. The stored Sina id goes through
        // Long.parseLong, which throws NumberFormatException if it is not numeric.
        if (preferences.checkSinaBinding()) {
            Oauth2AccessToken accessToken = new Oauth2AccessToken(
                    preferences.getWeiboToken(), preferences.getWeiboExpiresIn());
            UsersAPI usersAPI = new UsersAPI(accessToken);
            long uid = Long.parseLong(preferences.getSinaId());
            usersAPI.show(uid, listener);
        }
    }

    public Weibo getWeibo() {
        UserPreferences preferences = UserPreferences.getInstance();

        // Copies the stored token onto the shared client on each call when both values exist;
        // otherwise the client keeps whatever token it already had.
        if (!TextUtils.isEmpty(preferences.getWeiboToken())
                && !TextUtils.isEmpty(preferences.getWeiboExpiresIn())) {
            Oauth2AccessToken accessToken = new Oauth2AccessToken(preferences.getWeiboToken(),
                    preferences.getWeiboExpiresIn());
            weibo.accessToken = accessToken;
        }
        return weibo;
    }

    public boolean isSessionValid() {
        UserPreferences preferences = UserPreferences.getInstance();
        // Whether the session has expired is decided by Oauth2AccessToken, built from the stored
        // token and expiry strings.
        if (preferences.getWeiboToken().isEmpty() || preferences.getWeiboExpiresIn().isEmpty()) {
            return false;
        }
        Oauth2AccessToken accessToken = new Oauth2AccessToken(preferences.getWeiboToken(),
                preferences.getWeiboExpiresIn());
        return accessToken.isSessionValid();
    }
}
