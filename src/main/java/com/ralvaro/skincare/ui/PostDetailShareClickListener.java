/*
 * Click handler that passes share taps on the post detail screen back to its PostDetailActivity,
 * which builds and holds the popup.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

class PostDetailShareClickListener implements View.OnClickListener {
        final PostDetailActivity activity;

        PostDetailShareClickListener(PostDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Opens the share popup anchored on the tapped view and keeps it on the activity.
            activity.sharePopup = activity.showSharePopup(v);
        }
    }
