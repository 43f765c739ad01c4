/*
 * When a photo inside a thread's list entry is tapped, logs an analytics event and opens
 * PostDetailActivity for that thread.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.analytics.event.EventTracker;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ThreadResponse;

/**
 * 帖子列表里的圈子描述里图片的点击监听器
 */
class ThreadPhotoClickListener implements View.OnClickListener{
    final CircleAdapter host;
    final ThreadResponse thread;
    ThreadPhotoClickListener(CircleAdapter host, ThreadResponse thread){
        this.host = host;
        this.thread = thread;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent(this.host.activity, this.host.activity.getString(R.string.forum_load_large_photo));
        // Reaches the activity through the CircleAdapter host; forumId is passed both as the
        // second and the last argument.
        PostDetailActivity.launchFromCircle(this.host.activity, this.host.activity.forumId, this.thread, false, this.host.activity.forumId);
        // The slide animation applies to the detail transition just started.
        this.host.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
