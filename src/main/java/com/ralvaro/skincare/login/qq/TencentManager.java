/*
 * Process-wide holder of one Tencent SDK client, created once from the application context and
 * reused for login, logout, session checks and QQ sharing. The other methods rely on the client
 * that getInstance builds. Sharing packs the app name, title, summary and link into a Bundle and
 * runs the share on a new thread through ShareToQqTask.
 */
package com.ralvaro.skincare.login.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ralvaro.skincare.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class TencentManager {

    Tencent tencent;

    Context context;

    private static TencentManager instance;

    private static byte[] lock = new byte[0];

    private TencentManager(Context context) {
        // The static instance keeps only the application context, so no Activity is held for the
        // life of the process.
        this.context = context.getApplicationContext();
        
        this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
    }

    /**
     * Only the first caller's context is used; every later call returns the same instance whatever
     * context it passes.
     */
    public synchronized static TencentManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TencentManager(context);
                }
            }
        }
        return instance;
    }

    public Tencent getTencent() {
        return tencent;
    }

    public void shareToQq(Activity activity, String title, String summary, String targetUrl,
            IUiListener listener) {
        Bundle params = new Bundle();
        params.putString("appName", context.getResources().getString(
                R.string.app_name));
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("targetUrl", targetUrl);
        params.putString("summary", summary);

        // Each call starts a new thread, so this method returns before the share begins.
        new Thread(new ShareToQqTask(this, activity, params, listener)).start();
    }

    public synchronized void login(TencentOauthListener listener, Activity activity) {
        tencent.login(activity, "all", listener);
    }

    public synchronized void logout(Context context) {
        tencent.logout(context);
    }

    public boolean isSessionValid() {
        return tencent.isSessionValid();
    }
}
