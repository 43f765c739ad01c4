/*
 * Dismisses the activity's share popup on any tap of the view it is attached to.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

class PostDetailActionClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    PostDetailActionClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissSharePopup();
    }
}
