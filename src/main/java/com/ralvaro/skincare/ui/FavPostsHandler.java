/*
 * Merges pages of favourite posts into UserFavPostsActivity as load results arrive. A weak
 * reference lets the activity be released while a request is pending; later messages then change
 * nothing. Paging follows the activity's mark: a mark of 0 means a fresh load that replaces the
 * list, and otherwise each new page is appended.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ListPostsResponse;

import java.lang.ref.WeakReference;

class FavPostsHandler extends Handler {    
	private WeakReference<UserFavPostsActivity> activityRef;
	
    public FavPostsHandler(UserFavPostsActivity favPostsActivity) {
        activityRef = new WeakReference<UserFavPostsActivity>(favPostsActivity);
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        UserFavPostsActivity activity = activityRef.get();
        switch (msg.what)
        {
            case R.id.msg_get_user_love_posts_success:
                if (activity != null){
                	activity.pullListView.onRefreshComplete();
                	activity.loadingLayout.setVisibility(View.GONE);
                    if (msg.obj != null){
                        ListPostsResponse listPostsResponse = (ListPostsResponse)msg.obj;
                        // Mark 0 means the first page, so old rows are cleared before appending.
                        if (activity.mark == 0){
                        	activity.threads.clear();
                        }
                        // A non-zero mark equal to the response's means this page was already
                        // applied. It is ignored, and the list and footer stay as they are.
                        if (activity.mark == listPostsResponse.getMark() && activity.mark != 0){
                        	break;
                        }
                        activity.threads.addAll(listPostsResponse.getThreads());
                        activity.timeStamp = listPostsResponse.getTimeStamp();
                        activity.adapter.notifyDataSetChanged();
                        activity.mark = listPostsResponse.getMark();
                        // Footer state becomes 2 once the list holds at least the reported total,
                        // else 0. With 25 in total, pages of 10 give 20 (state 0) and then 30
                        // (state 2).
                        if (activity.threads.size() >= listPostsResponse.getTotalNumber()){
                            activity.loadMoreFooter.setState(2);
                       	} else {
                       		activity.loadMoreFooter.setState(0);
                       	}
                    }
                }
                break;

            // On failure only the loading indicators are reset; the list keeps what it had.
            case R.id.msg_get_user_love_posts_failure:
                if (activity != null){
                	activity.loadingLayout.setVisibility(View.GONE);
                	activity.pullListView.onRefreshComplete();
                }
                break;
        }
    }
    
}
