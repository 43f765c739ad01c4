/*
 * A ListView, built with a reference to its owning PagerCompactPullToRefreshView, that takes its
 * footer from that owner and sends empty-view requests back to it. setEmptyView goes to the owner,
 * and the owner attaches the view to the list through setEmptyViewInternal. Drawing and touch
 * dispatch catch IndexOutOfBoundsException and print it instead of letting it propagate.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

/**
 * 下拉刷新视图内部使用的ListView
 *
 * @see OverscrollListView
 */
public class InnerListView extends PagingListView implements EmptyViewMethodAccessor {
    final PagerCompactPullToRefreshView pullToRefreshView;
    /**
     * Set once the owner's footer is attached, so calling setAdapter again does not add a second
     * copy.
     */
    private boolean footerAdded = false;
    public InnerListView(PagerCompactPullToRefreshView pullToRefreshView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pullToRefreshView = pullToRefreshView;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            // Reports the event as not handled when dispatch threw.
            return false;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (pullToRefreshView.footerView != null && !footerAdded) {
            // The footer is attached before super.setAdapter and marked not selectable.
            super.addFooterView(pullToRefreshView.footerView, null, false);
            footerAdded = true;
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setEmptyView(View emptyView) {
        pullToRefreshView.setEmptyView(emptyView);
    }

    @Override
    public void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }

}
