/*
 * Web-based Weibo OAuth screen. It loads the authorize page in a WebView while WeiboWebViewClient
 * watches navigation. When the redirect URL appears, handleRedirect parses the token or error from
 * it and posts a message to WeiboLoginHandler, which sets the activity result and finishes. On
 * success the token and expiry are saved to user preferences and set on the shared Weibo client. A
 * progress dialog shows while pages load.
 */
package com.ralvaro.skincare.login.weibo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.ui.BaseSkincareActivity;
import com.ralvaro.skincare.util.MessageSender;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.util.Utility;

public class WeiboLoginActivity extends BaseSkincareActivity {

    private WeiboOauthListener authListener; 
    WeiboLoginHandler handler;
    Intent resultIntent;
    ProgressDialog progressDialog;
    WebView webView;

    /**
     * response_type=token asks for the token in the redirect URL itself. The redirect_uri is the
     * same URL given to Weibo.getInstance in WeiboManager, and WeiboWebViewClient intercepts it
     * through Weibo.redirecturl.
     */
    private String buildAuthUrl() {
        WeiboParameters params = new WeiboParameters();
        params.add("client_id", "YOUR_WEIBO_APP_KEY");
        params.add("redirect_uri", "http://www.app.example/oauth.html");
        params.add("response_type", "token");
        params.add("display", "mobile");

        return "https://api.weibo.com/2/oauth2/authorize?" + Utility.encodeUrl(params);
    }

    /**
     * No error and no error_code counts as success, even when access_token is absent.
     * error=access_denied is treated as the user cancelling, even if an error_code is also
     * present. Anything else is a failure that carries the parsed values.
     */
    final void handleRedirect(WebView view, String url) {
        Bundle values = Utility.parseUrl(url);
        String error = values.getString("error");
        String errorCode = values.getString("error_code");

        if (error == null && errorCode == null) {
            String token = values.getString("access_token");
            String expiresIn = values.getString("expires_in");
            // Saving these lets WeiboManager.getWeibo and isSessionValid rebuild the token later.
            UserPreferences.getInstance().setWeiboToken(token);
            UserPreferences.getInstance().setWeiboExpiresIn(expiresIn);
            Oauth2AccessToken oauth2AccessToken = new Oauth2AccessToken(token, expiresIn);
            WeiboManager.getInstance().getWeibo().accessToken = oauth2AccessToken;
            MessageSender.send(handler, R.id.msg_authorize_weibo_success, 0, 0, values);
        } else if (error != null && error.equals("access_denied")) {
            MessageSender.send(handler, R.id.msg_authorize_weibo_cancel, 0, 0, null);
        } else {
            MessageSender.send(handler, R.id.msg_authorize_weibo_failure, 0, 0, values);
        }
    }

    /**
     * Both helpers check for null because WeiboCancelListener clears the dialog when it is
     * cancelled.
     */
    final void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_weibo);

        // Bound to the main looper, so result messages run setResult and finish on the UI thread
        // whatever thread posts them.
        handler = new WeiboLoginHandler(this, Looper.getMainLooper());
        authListener = new WeiboOauthListener(handler, this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.login_loading));
        // The dialog shows before the first page starts loading; the web client hides it each time
        // a page finishes.
        showProgress();
        progressDialog.setOnCancelListener(new WeiboCancelListener(this));

        webView = (WebView) findViewById(R.id.weibo_webview);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WeiboWebViewClient(this));
        webView.requestFocus();

        webView.loadUrl(buildAuthUrl());
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the dialog dismissed before super.onDestroy, so neither
        // outlives the activity's window.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        hideProgress();
        super.onDestroy();
    }

}
