/*
 * Click handler on a post author's name that opens UserProfileActivity for the captured thread's
 * user, with a left slide. The thread must carry a user, since getUser() is dereferenced without a
 * check.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ThreadResponse;

class PostAuthorNameClickListener implements View.OnClickListener {
        final PostDetailActivity activity;
        final ThreadResponse response;

        PostAuthorNameClickListener(PostDetailActivity activity, ThreadResponse response) {
            this.activity = activity;
            this.response = response;
        }

        @Override
        public void onClick(View v) {
            // Opens the thread author's profile, using the user from the response captured when
            // this listener was made.
            UserProfileActivity.start(activity, response.getUser().getuID(), true);
            // Set right after start so that it applies to that launch.
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }
