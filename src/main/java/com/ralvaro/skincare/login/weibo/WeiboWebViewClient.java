/*
 * Drives the web login page for WeiboLoginActivity. It shows the progress dialog while a page
 * loads and reveals the WebView when one finishes. It catches the redirect URL and hands it to
 * handleRedirect. It turns load errors into a failure Bundle for the activity's handler, cancels
 * on SSL errors and opens sms: links in the messaging app.
 */
package com.ralvaro.skincare.login.weibo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.MessageSender;
import com.ralvaro.skincare.util.NetworkUtils;
import com.weibo.sdk.android.Weibo;

class WeiboWebViewClient extends WebViewClient {

    final WeiboLoginActivity activity;

    WeiboWebViewClient(WeiboLoginActivity activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {
        Logger.log("WeiboLoginActivity", "onPageFinished URL: " + url);
        super.onPageFinished(view, url);
        activity.hideProgress();
        activity.webView.setVisibility(View.VISIBLE);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.log("WeiboLoginActivity", "onPageStarted URL: " + url);
        // The redirect is caught when its page starts, and loading stops so the redirect target is
        // never shown. The early return also skips showing the progress dialog.
        if (url.startsWith(Weibo.redirecturl)) {
            activity.handleRedirect(view, url);
            view.stopLoading();
            return;
        }
        super.onPageStarted(view, url, favicon);
        activity.showProgress();
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.log("WeiboLoginActivity", "onReceivedError: (errorCode:" + errorCode
                + ")(description:" + description + ")(failingUrl:" + failingUrl + ")");
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The Bundle uses the same error and error_code keys that handleRedirect reads. The
        // handler finishes the activity with RESULT_FIRST_USER and passes these back as extras.
        Bundle b = new Bundle();
        b.putString("error", description);
        b.putInt("error_code", errorCode);
        b.putString("failingUrl", failingUrl);

        MessageSender.send(activity.handler, R.id.msg_authorize_weibo_failure, 0, 0, b);
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.log("WeiboLoginActivity", "onReceivedSslError");
        // Any certificate problem cancels the load, and no failure message is posted from here.
        handler.cancel();
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("WeiboLoginActivity", "Redirect URL: " + url);

        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {

        }

        // 处理sina协议跳转，进行短信相关操作.
        if (url.startsWith("sms:")) {
            // The text after sms: becomes the address extra, so sms:12345 gives the address 12345.
            // It opens in the messaging app, and returning true keeps the WebView from loading it.
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("address", url.replace("sms:", ""));
            sendIntent.setType("vnd.android-dir/mms-sms");
            activity.startActivity(sendIntent);
            return true;
        }
        // Every other URL gets the default WebViewClient handling.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
