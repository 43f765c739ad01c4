/*
 * When the activity's progress dialog is cancelled, dismisses it and clears the activity's
 * reference, so later showProgress and hideProgress calls do nothing.
 */
package com.ralvaro.skincare.login.weibo;

import android.content.DialogInterface;

class WeiboCancelListener implements DialogInterface.OnCancelListener {

    final WeiboLoginActivity activity;

    WeiboCancelListener(WeiboLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }
}
