/*
 * Closes the post detail sort popup, titles the screen with the tapped option's label, and reloads
 * the list under sort type 2.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.TextView;

class PostDetailOwnerOnlySortClickListener implements View.OnClickListener {
        final PostDetailActivity activity;

        PostDetailOwnerOnlySortClickListener(PostDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.dismissSortPopup();
            // The cast means this listener works only on a TextView; any other view throws a
            // ClassCastException here.
            activity.titleBar.setTitle(((TextView) v).getText().toString());
            // Sort type 2 is fixed here whatever label was tapped. Paging resets before the
            // refresh starts, so the list reloads from the first page.
            activity.sortType = 2;
            activity.resetPaging();
            activity.listView.setRefreshing();
            // setRefreshing only shows the indicator; the reload is started here.
            activity.refreshData();
        }
    }
