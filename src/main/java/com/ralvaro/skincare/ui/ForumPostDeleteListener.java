/*
 * Runs when the user-posts delete dialog is confirmed. It closes the dialog, removes the pending
 * thread from the activity's list and refreshes the rows. It then calls postService.deleteThread
 * with the post id and null.
 */
package com.ralvaro.skincare.ui;

import android.content.DialogInterface;

public class ForumPostDeleteListener implements DialogInterface.OnClickListener {
    final UserForumPostsAdapter adapter;

    public ForumPostDeleteListener(UserForumPostsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(adapter.deleteDialog != null){
        	adapter.deleteDialog.dismiss();
        }
        // The row disappears before the delete call is made, and only when a long press has set a
        // pending thread.
        if (adapter.activity.threads != null && adapter.pendingThread != null){
            adapter.activity.threads.remove(adapter.pendingThread);
            adapter.notifyDataSetChanged();
            adapter.activity.postService.deleteThread(adapter.pendingThread.getPostID(), null);
        }
    }
}
