package com.ralvaro.skincare.login.weibo;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

/**
 * For calls whose result is unused, such as endSession. Every outcome, errors included, is
 * dropped.
 */
final class EmptyRequestListener implements RequestListener {
    @Override
    public void onComplete(String response) {
        // nothing to do on complete
    }

    @Override
    public void onError(WeiboException e) {
        // nothing to do on error
    }

    @Override
    public void onIOException(IOException e) {
        // nothing to do on error
    }
}
