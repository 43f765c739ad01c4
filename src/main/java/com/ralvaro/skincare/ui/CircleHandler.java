/*
 * Applies post-list results to a CircleActivity that is held only weakly. Every message hides the
 * loading panel and ends the refresh. A success clears the loading flag and is routed by msg.arg1
 * to the matching tab method, which applies the response only if the activity's orderType still
 * equals that tab. A first page replaces the lists and a later page appends. The response mark
 * becomes the next cursor, and pull-up is turned off once all posts are held.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.analytics.event.EventTracker;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ListPostsResponse;
import com.ralvaro.skincare.http.ApiException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.ref.WeakReference;

class CircleHandler extends Handler {

    /**
     * Weak, so that a queued message does not keep a finished activity from being collected;
     * handleMessage does nothing once the activity is gone.
     */
    WeakReference<CircleActivity> activityRef;

    public CircleHandler(CircleActivity activity) {
        this.activityRef = new WeakReference<CircleActivity>(activity);
    }

    /**
     * msg.arg1 carries the tab the request was made for; any value other than 0 or 1 is ignored.
     */
    private void dispatchMessage(CircleActivity activity, Message msg) {
        switch (msg.arg1) {
            case 0:
                handleTabZeroPosts(activity, msg);
                break;
            case 1:
                handleTabOnePosts(activity, msg);
                break;
        }
    }

    private void handleTabZeroPosts(CircleActivity activity, Message msg) {
        // Applied only while orderType is still 0, so a late answer for a tab the user has left is
        // dropped.
        if (msg.obj instanceof ListPostsResponse && activity.orderType == 0) {
            ListPostsResponse response = (ListPostsResponse) msg.obj;
            if (response != null) {
                activity.pendingTime = response.getTimeStamp();

                activity.totalNumber = response.getTotalNumber();
                // A non-zero cursor means a further page, which is appended. A cursor of 0 means a
                // fresh load, so the thread list becomes the response's list and the pinned top
                // threads are refilled.
                if (activity.cursor != 0) {
                    activity.threads.addAll(response.getThreads());
                    activity.circleAdapter.notifyDataSetChanged();
                } else {
                    activity.threads.clear();
                    activity.threads = response.getThreads();
                    activity.featuredThreads.clear();
                    activity.featuredThreads.addAll(response.getTopThreadList());
                    activity.circleAdapter.notifyDataSetChanged();
                }

                // Once the list holds totalNumber threads, only pull-down remains; e.g. a total of
                // 45 loaded in pages of 20, 20 and 5 reaches 45 and disables pull-up.
                activity.cursor = response.getMark();
                if (activity.threads.size() >= activity.totalNumber) {
                    activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        }
    }

    /**
     * Same handling as tab 0, applied when orderType is 1.
     */
    private void handleTabOnePosts(CircleActivity activity, Message msg) {
        if (msg.obj instanceof ListPostsResponse && activity.orderType == 1) {
            ListPostsResponse response = (ListPostsResponse) msg.obj;
            if (response != null) {
                activity.pendingTime = response.getTimeStamp();

                activity.totalNumber = response.getTotalNumber();
                if (activity.cursor != 0) {
                    activity.threads.addAll(response.getThreads());
                    activity.circleAdapter.notifyDataSetChanged();
                } else {
                    activity.threads.clear();
                    activity.threads = response.getThreads();
                    activity.featuredThreads.clear();
                    activity.featuredThreads.addAll(response.getTopThreadList());
                    activity.circleAdapter.notifyDataSetChanged();
                }

                activity.cursor = response.getMark();
                if (activity.threads.size() >= activity.totalNumber) {
                    activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        CircleActivity activity = this.activityRef.get();
        if (activity != null) {
            // Done for every message, success or failure.
            activity.loadingPanel.setVisibility(View.GONE);
            activity.listView.onRefreshComplete();

            switch (msg.what) {
                case R.id.msg_circle_posts_load_success:
                    activity.loading = false;
                    dispatchMessage(activity, msg);
                    break;

                case R.id.msg_circle_posts_load_failure:
                    // A failure also clears the loading flag, just as a success does; msg.obj must
                    // be an ApiException.
                    EventTracker.onEvent(activity, activity.getString(R.string.forum_load_fail));
                    activity.loading = false;
                    ApiException.handleError(activity, (ApiException) msg.obj);
                    break;
            }
        }

    }
}
