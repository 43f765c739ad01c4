/*
 * A long press on a favourite-post row records that row's thread as the adapter's pending thread
 * and opens the delete dialog.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.api.ThreadResponse;

class FavPostLongClickListener implements View.OnLongClickListener {
    final UserFavPostsAdapter adapter;
    final ThreadResponse thread;
    
    FavPostLongClickListener(UserFavPostsAdapter adapter, ThreadResponse thread) {
        this.adapter = adapter;
        this.thread = thread;
    }

    @Override
    public boolean onLongClick(View v) {
        // Set before showing, because FavPostDeleteListener reads it when the dialog is confirmed.
        adapter.pendingThread = thread;
        adapter.deleteDialog.show();
        // Returning true consumes the long press.
        return true;
    }
}
