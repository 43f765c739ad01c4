/*
 * Restarts the post detail from the first page. It clears the anchor, counters and cursor, then
 * requests thread and replies again. The cleared replyOffset makes PostDetailHandler empty the
 * reply list, and the cleared replyId stops it from scrolling to an anchor.
 */
package com.ralvaro.skincare.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class PostDetailRefreshTask implements Runnable {
        final PostDetailActivity activity;

        PostDetailRefreshTask(PostDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.replyId = 0;
            activity.commentCount = 0;
            activity.replyOffset = 0;
            activity.nextCursor = 0;

            // Pull up is re-enabled until the new response says whether more replies exist.
            activity.listView.setMode(Mode.BOTH);

            activity.loading = true;
            activity.replyRepository.getPostDetailWithBody(
                    activity.postId,
                    0,
                    activity.sortType,
                    activity.replyOffset,
                    20,
                    activity.nextCursor,
                    activity.replyListener);
        }
    }
