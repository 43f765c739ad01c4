/*
 * Click handler on a CircleActivity order option that selects order type 0 and reloads posts from
 * the start.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.TextView;

class CircleReplyOrderClickListener implements View.OnClickListener {
        final CircleActivity activity;

        CircleReplyOrderClickListener(CircleActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.dismissOrderPopup();
            // The view is cast to TextView, and its label becomes the title bar text.
            activity.titleBar.setTitle(((TextView) v).getText().toString());
            // Tab 0 is fixed whatever label was tapped. The timestamp and offset are reset to 0 so
            // loadPostsByOrder fetches the first page again.
            activity.orderType = 0;
            activity.listView.setRefreshing();
            activity.pendingTime = 0;
            activity.cursor = 0;
            // pageIndex is left as it was and the list is not cleared first, unlike in the
            // publish-order handler.
            activity.loadPostsByOrder(activity.orderType);
        }
    }
