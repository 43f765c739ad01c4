/*
 * Toggles the like state of the post, or opens login when no user is signed in. The current state
 * comes from favoriteManager, and the request result goes to activity.replyListener.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.appsupport.UserPreferences;

class PostDetailLoveClickListener implements View.OnClickListener {
        final PostDetailActivity activity;

        PostDetailLoveClickListener(PostDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // A uid of 0 is taken to mean no signed-in user.
            if (UserPreferences.getInstance().getUid() == 0) {
                LoginActivity.start(activity, 2, "postDetail");
            } else {
                if (activity.favoriteManager.isFavPost(activity.postId)) {
                    activity.profileLoader.unloveTopic(activity.postId, activity.replyListener);
                } else {
                    activity.profileLoader.loveTopic(activity.postId, activity.replyListener);
                }
            }
        }
    }
