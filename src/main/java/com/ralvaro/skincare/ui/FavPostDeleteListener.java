/*
 * Runs when the favourites delete dialog is confirmed. It closes the dialog, drops the thread
 * chosen by the long press from the activity's list and refreshes the rows. It then asks
 * profileHelper to unlove that post by id.
 */
package com.ralvaro.skincare.ui;

import android.content.DialogInterface;

public class FavPostDeleteListener implements DialogInterface.OnClickListener {
    final UserFavPostsAdapter adapter;

    public FavPostDeleteListener(UserFavPostsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(adapter.deleteDialog != null){
        	adapter.deleteDialog.dismiss();
        }
        // Nothing happens without a pending thread, which FavPostLongClickListener sets before
        // showing the dialog.
        if (adapter.activity.threads != null && adapter.pendingThread != null){
            adapter.activity.threads.remove(adapter.pendingThread);
            adapter.notifyDataSetChanged();
            adapter.activity.profileHelper.unloveTopic(adapter.pendingThread.getPostID(), adapter.activity.handler);
        }
    }
}
