/*
 * A long press on one of the user's own thread rows records that thread as the adapter's pending
 * thread and opens the delete dialog.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.api.ThreadResponse;

class ForumPostLongClickListener implements View.OnLongClickListener {
    final UserForumPostsAdapter adapter;
    final ThreadResponse thread;
    
    ForumPostLongClickListener(UserForumPostsAdapter adapter, ThreadResponse thread) {
        this.adapter = adapter;
        this.thread = thread;
    }

    @Override
    public boolean onLongClick(View v) {
        // Set before showing, because ForumPostDeleteListener reads it on confirmation.
        adapter.pendingThread = thread;
        adapter.deleteDialog.show();
        // Returning true consumes the long press.
        return true;
    }
}
