/*
 * Click handler on a CircleActivity order option that writes the activity's paging fields directly
 * and then asks it to reload.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.TextView;

class CirclePublishOrderClickListener implements View.OnClickListener {

    final CircleActivity activity;

    CirclePublishOrderClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    /**
     * Switches to order type 1, latest publish. The list is cleared and paging reset (cursor 0,
     * pageIndex 0) before loadPostsByOrder, so loading starts from the first page.
     */
    @Override
    public void onClick(View view) {
        activity.dismissOrderPopup();
        activity.clearPosts();
        // The tapped view must be a TextView; its label becomes the title.
        TextView tab = (TextView) view;
        activity.titleBar.setTitle(tab.getText().toString());
        activity.orderType = 1;
        activity.listView.setRefreshing();
        // pendingTime is left as it was, unlike in the reply-order handler.
        activity.cursor = 0L;
        activity.pageIndex = 0;
        activity.loadPostsByOrder(activity.orderType);
    }

}
