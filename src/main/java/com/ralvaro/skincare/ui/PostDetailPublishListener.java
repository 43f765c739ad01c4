/*
 * Reloads the post detail after a publish succeeds, so a newly posted reply appears in the list.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.model.publish.PublishItem;
import com.ralvaro.skincare.model.publish.PublishListener;

class PostDetailPublishListener implements PublishListener {
        final PostDetailActivity activity;

        PostDetailPublishListener(PostDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPublishSuccess(PublishItem item, long responseId) {
            activity.refreshData();
        }

        /**
         * A failed publish leaves the list unchanged.
         */
        @Override
        public void onPublishFailure(PublishItem item, long responseId) {
        }
    }
