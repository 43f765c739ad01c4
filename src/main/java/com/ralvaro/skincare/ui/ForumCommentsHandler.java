/*
 * Merges pages of the user's forum replies into UserForumCommentsActivity as load results arrive.
 * It uses mark-based paging: mark 0 replaces the list, and other pages are appended. It also
 * counts accepted pages in pageNum. Once the weak reference is cleared, messages change nothing.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetMyCommentsResponse;

import java.lang.ref.WeakReference;

class ForumCommentsHandler extends Handler {    
	private WeakReference<UserForumCommentsActivity> activityRef;
	
    public ForumCommentsHandler(UserForumCommentsActivity forumCommentsActivity) {
        activityRef = new WeakReference<UserForumCommentsActivity>(forumCommentsActivity);
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        UserForumCommentsActivity activity = activityRef.get();
        switch (msg.what)
        {
            case R.id.msg_get_my_comments_success:
                if (activity != null){
                	activity.pullListView.onRefreshComplete();
                	activity.loadingLayout.setVisibility(View.GONE);
                    if (msg.obj != null){
                        GetMyCommentsResponse myCommentsResponse = (GetMyCommentsResponse)msg.obj;
                        // Mark 0 is a fresh load, so the list is emptied and pageNum restarts at
                        // 1.
                        if (activity.mark == 0){
                        	activity.comments.clear();
                        	activity.pageNum = 1;
                        }
                        // A non-zero mark equal to the response's means this page was already
                        // applied. It is skipped, and pageNum does not advance.
                        if (activity.mark == myCommentsResponse.getMark() && activity.mark != 0){
                        	break;
                        }
                        activity.comments.addAll(myCommentsResponse.getReplies());
                        // The adapter measures its relative times from this response's timestamp.
                        activity.adapter.setReferenceTime(myCommentsResponse.getTimeStamp());
                        activity.adapter.notifyDataSetChanged();
                        activity.mark = myCommentsResponse.getMark();
                        // After a fresh load pageNum goes from 1 to 2, then rises by one for each
                        // appended page.
                        activity.pageNum++;
                        // Footer state becomes 2 once the list holds at least the reported total,
                        // otherwise 0.
                        if (activity.comments.size() >= myCommentsResponse.getTotalNumber()){
                            activity.loadMoreFooter.setState(2);
                       	} else {
                       		activity.loadMoreFooter.setState(0);
                       	}
                    }
                }
                break;

            case R.id.msg_get_my_comments_failure:
                if (activity != null){
                	activity.loadingLayout.setVisibility(View.GONE);
                	activity.pullListView.onRefreshComplete();
                }
                break;
        }
    }
}
