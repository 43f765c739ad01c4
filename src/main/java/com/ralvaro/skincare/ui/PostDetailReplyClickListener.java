/*
 * Opens the reply composer for the thread itself, addressed to the thread's author, with a
 * slide-in transition.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.R;

class PostDetailReplyClickListener implements View.OnClickListener {
        final PostDetailActivity activity;

        PostDetailReplyClickListener(PostDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Does nothing until the thread and its author have loaded, because the composer needs
            // the post id and the author.
            if (activity.thread == null || activity.thread.getUser() == null) {
                return;
            }
            PublishActivity.start(activity, activity.forumId, null,
                    activity.thread.getPostID(), activity.thread.getUser()
                            .getuID(), activity.thread.getUser().getUserName());
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }
