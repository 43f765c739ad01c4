/*
 * Runnable that shares to QQ on whatever thread runs it, passing the activity, the share Bundle
 * and the listener to a QQShare.
 */
package com.ralvaro.skincare.login.qq;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;

class ShareToQqTask implements Runnable {
    final Activity activity;
    final Bundle params;
    final IUiListener listener;
    final TencentManager manager;

    ShareToQqTask(TencentManager manager, Activity activity, Bundle params,
            IUiListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The QQShare is built when the task runs, using the manager's application context and the
        // QQ token current at that moment rather than at creation.
        QQShare qqShare = new QQShare(manager.context, manager.tencent.getQQToken());
        qqShare.shareToQQ(activity, params, listener);
    }
}
