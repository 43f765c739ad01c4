/*
 * Handles a tap on a whole reply row, set by PostDetailAdapter. It only logs the reply id under
 * the PostActivity tag.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.api.ReplyResponse;
import com.ralvaro.skincare.util.Logger;

class ReplyClickListener implements View.OnClickListener {
    final PostDetailAdapter adapter;
    final ReplyResponse response;

    ReplyClickListener (PostDetailAdapter adapter, ReplyResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        Logger.log("PostActivity", "==========replyId: " + response.getReplyID());
    }
}
