package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.TextView;

class CircleTabClickListener implements View.OnClickListener {
        final CircleActivity activity;

        CircleTabClickListener(CircleActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.dismissPopup();
            activity.titleBar.setTitle(((TextView) v).getText().toString());
            // Tab 0 is fixed whatever label was tapped. The timestamp and offset are reset to 0 so
            // loadPosts fetches the first page again.
            activity.tabType = 0;
            activity.pullRefresh.setRefreshing();
            activity.timeStamp = 0;
            activity.offset = 0;
            activity.loadPosts(activity.tabType);
        }
    }
