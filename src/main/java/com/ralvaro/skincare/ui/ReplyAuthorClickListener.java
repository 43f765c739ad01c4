/*
 * Opens the profile of a reply's author when tapped, with the same slide-in transition used
 * elsewhere in post detail.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ReplyResponse;

class ReplyAuthorClickListener implements View.OnClickListener {
        final PostDetailActivity activity;
        final ReplyResponse response;

        ReplyAuthorClickListener(PostDetailActivity activity, ReplyResponse response) {
            this.activity = activity;
            this.response = response;
        }

        @Override
        public void onClick(View v) {
            UserProfileActivity.start(activity, response.getUser().getuID(), true);
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }
