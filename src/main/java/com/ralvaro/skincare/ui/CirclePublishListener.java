/*
 * After a successful publish, clears the activity's posts and reloads them in its current
 * orderType. A failed publish leaves the list unchanged.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.model.publish.PublishItem;
import com.ralvaro.skincare.model.publish.PublishListener;

/**
 * 圈子发布监听器，如果发布，刷新列表
 */
class CirclePublishListener implements PublishListener {

    final CircleActivity activity;
    CirclePublishListener(CircleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPublishSuccess(PublishItem publishItem, long threadId) {
        this.activity.clearPosts();
        this.activity.loadPostsByOrder(this.activity.orderType);
    }

    @Override
    public void onPublishFailure(PublishItem publishItem, long threadId) {
    }
}
