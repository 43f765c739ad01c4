/*
 * Adds overscroll handling to InnerListView: each overScrollBy call is first processed by the
 * ListView, then forwarded to OverscrollHelper together with the owning pull-to-refresh view.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.OverscrollHelper;

final class OverscrollListView extends InnerListView {
    /**
     * Holds the same object as the inherited pullToRefreshView.
     */
    final PagerCompactPullToRefreshView refreshView;

    public OverscrollListView(PagerCompactPullToRefreshView pullToRefreshView, Context context, AttributeSet attrs) {
        super(pullToRefreshView, context, attrs);
        refreshView = pullToRefreshView;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The list's own result is computed first and returned unchanged, so the helper never
        // alters what the list reports.
        final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);

        // Does all of the hard work...
        OverscrollHelper.overScrollBy(refreshView, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

        return returnValue;
    }

}
