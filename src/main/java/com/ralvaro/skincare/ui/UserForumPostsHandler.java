/*
 * Applies pages of a user's forum posts to a weakly held UserForumPostsActivity. mark is the
 * paging cursor, and a mark of 0 starts over from an empty list. A repeated non-zero mark is
 * ignored. page, timeStamp and the load-more footer state advance with each page that is applied.
 * A failure only hides the loading view and ends the refresh.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ListPostsResponse;

import java.lang.ref.WeakReference;

class UserForumPostsHandler extends Handler{

    private WeakReference<UserForumPostsActivity> activityRef;

    public UserForumPostsHandler(UserForumPostsActivity activity){
        this.activityRef = new WeakReference<UserForumPostsActivity>(activity);
    }


    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        UserForumPostsActivity activity = this.activityRef.get();

        switch (msg.what){
            case R.id.msg_forum_load_posts_success:
                if (activity != null){
                    activity.listView.onRefreshComplete();
                    activity.loadingView.setVisibility(View.GONE);
                    // A success without a response object only ends the refresh and hides the
                    // loading view.
                    if (msg.obj != null){
                        ListPostsResponse response = (ListPostsResponse) msg.obj;
                        // Mark 0 is a fresh load, so earlier threads are dropped and page restarts
                        // at 1; after the increment below, page is always one more than the number
                        // of pages applied.
                        if (activity.mark == 0) {
                            activity.threads.clear();
                            activity.page = 1;
                        }

                        // A response whose mark equals the current non-zero mark is skipped, so
                        // the same page is not appended twice. A fresh load always passes, because
                        // its mark is 0.
                        if (!(activity.mark == response.getMark() && activity.mark != 0)) {
                            activity.threads.addAll(response.getThreads());
                            activity.timeStamp = response.getTimeStamp();
                            activity.adapter.notifyDataSetChanged();

                            activity.mark = response.getMark();

                            // advance the page counter
                            activity.page += 1;

                            // E.g. a total of 30 in pages of 20 then 10: after the first page 20 <
                            // 30 gives state 0, and after the second 30 >= 30 gives state 2.
                            if (activity.threads.size() >= (response.getTotalNumber())) {
                                // all posts loaded
                                activity.loadMoreView.setState(2);
                            } else {
                                activity.loadMoreView.setState(0);
                            }

                        }

                    }
                }
                break;
            // On failure the loaded threads, mark and page are left as they were.
            case R.id.msg_forum_load_posts_failure:
                if (activity != null){
                    activity.loadingView.setVisibility(View.GONE);
                    activity.listView.onRefreshComplete();
                }
                break;
        }
    }

}
