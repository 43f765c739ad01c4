/*
 * Applies loader results to PostDetailActivity on the thread that owns this handler. Success
 * messages clear the refresh and loading state and then copy the post detail into the activity's
 * fields. applyDetail sets the thread, cursor, counts and pull mode, and applyReplies replaces or
 * extends the reply list and scrolls to an anchored reply. Failures go to
 * ApiException.handleError, and like and unlike results only toggle the favourite button. The
 * activity is held weakly, so messages arriving after it is collected are dropped.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetPostDetailResponse;
import com.ralvaro.skincare.api.ReplyResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.lang.ref.WeakReference;
import java.util.List;

    class PostDetailHandler extends Handler {
        /**
         * The weak reference keeps queued messages from holding a finished activity in memory.
         */
        WeakReference<PostDetailActivity> activityRef = null;

        public PostDetailHandler(PostDetailActivity activity) {
            activityRef = new WeakReference<PostDetailActivity>(activity);
        }

        private void applyDetail(PostDetailActivity activity, GetPostDetailResponse response) {
            // A null response leaves every field as it was, although the caller has already
            // cleared the loading state.
            if (response == null) {
                return;
            }

            // A response without a thread keeps the thread already shown.
            if (response.getThread() != null) {
                activity.thread = response.getThread();
            }
            activity.referenceTime = response.getTimeStamp();
            activity.nextCursor = response.getMark();
            activity.commentCount = response.getTotalNumber();
            activity.hasMore = response.getHasMore();

            // BOTH lets the user pull up for another page, while PULL_FROM_START allows refresh
            // only once the server reports no more replies.
            if (response.getHasMore()) {
                activity.listView.setMode(Mode.BOTH);
            } else {
                activity.listView.setMode(Mode.PULL_FROM_START);
            }

            applyReplies(activity, response.getReplies());

            activity.setupListeners();
        }

        private void applyReplies(PostDetailActivity activity, List<ReplyResponse> replies) {
            boolean applied = false;
            // A replyOffset of 0 means a fresh load, so the old replies are cleared and the list
            // is refreshed even if this page is empty.
            if (activity.replyOffset == 0) {
                activity.replies.clear();
                applied = true;
            }
            // Counts the pages received, so the next request asks for the following page.
            activity.replyOffset++;

            if (replies != null && replies.size() > 0) {
                // loadedCount becomes the anchor reply's index within this page only. If the
                // anchor is not in the page, the value from an earlier page stays.
                if(replies.get(replies.size() - 1).getReplyID() != activity.replyId) {
                    for (int i = 0; i < replies.size(); i++) {
                        if (replies.get(i).getReplyID() == activity.replyId) {
                            activity.loadedCount = i;
                            break;
                        }
                    }
                } else {
                    activity.loadedCount = replies.size() - 1;
                }

                activity.replies.addAll(replies);
                applied = true;
            }

            // The adapter is notified only when the list was cleared or extended.
            if (applied) {
                activity.commentAdapter.notifyDataSetChanged();
            }

            // Scroll to the anchored reply
            if (activity.replyId != 0 && activity.loadedCount > 0) {
                Logger.log("PostActivity", "==========mAnchorPosition: " + activity.loadedCount);
                activity.listView.getRefreshableView().setSelection(activity.loadedCount  + 4);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            PostDetailActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Loading more comments and the first detail load share one path, and
                    // applyReplies tells them apart by replyOffset.
                    case R.id.msg_post_load_post_comments_success:
                    case R.id.msg_get_post_detail_success:
                        if (activity.listView != null) {
                            activity.listView.onRefreshComplete();
                        }
                        activity.loading = false;
                        activity.loadingPanel.setVisibility(View.GONE);
                        applyDetail(activity, (GetPostDetailResponse) msg.obj);
                        break;

                    case R.id.msg_get_post_detail_fail:
                        if (activity.listView != null) {
                            activity.listView.onRefreshComplete();
                        }
                        activity.loading = false;
                        activity.loadingPanel.setVisibility(View.GONE);
                        // The failure message's obj must be an ApiException for this cast to
                        // succeed.
                        ApiException.handleError(activity, (ApiException) msg.obj);
                        break;

                    case R.id.msg_love_post_success:
                        activity.favButton.setSelected(true);
                        break;

                    case R.id.msg_unlove_post_success:
                        activity.favButton.setSelected(false);
                        break;
                }
            }
        }
    }
