/*
 * Maps the list's two pull gestures to loads in the activity's current orderType, logging an
 * analytics event for each.
 */
package com.ralvaro.skincare.ui;

import android.widget.ListView;

import com.analytics.event.EventTracker;
import com.ralvaro.skincare.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 圈子刷新事件
 */
class CirclePullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

    final CircleActivity activity;
    CirclePullRefreshListener(CircleActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        EventTracker.onEvent(this.activity, this.activity.getString(R.string.forum_refresh_list));
        // Clearing before loading makes this a full reload. Pull-up calls the same loader without
        // clearing, so the posts already shown are kept.
        this.activity.clearPosts();
        this.activity.loadPostsByOrder(this.activity.orderType);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        EventTracker.onEvent(this.activity, this.activity.getString(R.string.forum_load_list_more));
        this.activity.loadPostsByOrder(this.activity.orderType);
    }
}
