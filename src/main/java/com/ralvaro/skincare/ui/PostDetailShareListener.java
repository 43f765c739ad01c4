/*
 * Handles the user's choice of a share target. With no network it shows a toast and leaves the
 * popup open. Otherwise it closes the popup, then builds a title, description and URL from the
 * loaded thread and hands them to resultHandler.share. Empty thread fields are replaced before
 * sharing.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.model.community.OnShareTargetSelectedListener;
import com.ralvaro.skincare.model.community.ShareTarget;
import com.ralvaro.skincare.util.NetworkUtils;
import com.ralvaro.skincare.util.ToastUtils;

class PostDetailShareListener implements OnShareTargetSelectedListener {
        final PostDetailActivity activity;

        PostDetailShareListener(PostDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTargetSelected(ShareTarget target) {
            if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                ToastUtils.showToast(activity.getApplicationContext(), R.string.network_not_avilable);;
            } else {
                activity.dismissSharePopup();
                com.b.a.a_2.a(activity.getApplicationContext(), activity.getString(R.string.work_detail_share), target.toString());
                // If the thread has not loaded yet, the popup still closes but nothing is shared.
                if (activity.thread != null) {
                    // An empty share URL falls back to the homepage string resource. An empty
                    // title or content is passed as null.
                    String url = activity.thread.getShareURL().isEmpty() ? activity.getResources().getString(R.string.hufubao_homepage)
                            : activity.thread.getShareURL();
                    String title = activity.thread.getTitle().isEmpty() ? null : activity.thread.getTitle();
                    String description = activity.thread.getContent().isEmpty() ? null : activity.thread.getContent();

                    activity.resultHandler.share(title, description, url, target, activity.pushManager);
                }
            }
        }
    }
