/*
 * Opens the reply composer aimed at one reply, passing the thread's post id plus that reply's id
 * and author. It differs from PostDetailReplyClickListener by also passing the reply id.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ReplyResponse;

class ReplyMentionClickListener implements View.OnClickListener {
    final PostDetailAdapter adapter;
    final ReplyResponse response;

    ReplyMentionClickListener (PostDetailAdapter adapter, ReplyResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // A reply without a user is ignored, since the composer needs the author's id and name.
        if (response == null || response.getUser() == null) {
            return;
        }
        PublishActivity.start(adapter.activity,  adapter.activity.forumId,
                null, adapter.activity.thread.getPostID(), response.getReplyID(),
                response.getUser().getuID(), response.getUser().getUserName());
        adapter.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
