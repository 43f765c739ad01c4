/*
 * Click handler for the latest-sort option of PostDetailActivity's sort popup. It closes the
 * popup, puts the tapped label in the title bar, and reloads the list under sort type 1.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.TextView;

class PostDetailLatestSortClickListener implements View.OnClickListener {
        final PostDetailActivity activity;

        PostDetailLatestSortClickListener(PostDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.dismissSortPopup();
            // The view is cast to TextView, so this listener works only on text options.
            activity.titleBar.setTitle(((TextView) v).getText().toString());
            // Sort type 1 is fixed here whatever label was tapped. Paging resets before the
            // refresh starts, so the list reloads from the first page.
            activity.sortType = 1;
            activity.resetPaging();
            activity.listView.setRefreshing();
            // setRefreshing only shows the indicator; the reload is started here.
            activity.refreshData();
        }
    }
