/*
 * Extends the pull-to-refresh base with a list as its refreshable view. When the list extras are
 * on, a second pair of loading layouts is kept inside the list itself. handleStyledAttributes
 * builds them hidden, onRefreshing swaps the outer header or footer layout for the list's own on
 * the refreshing side, and onReset swaps back. The outer layouts are used alone when the extras
 * are off, when the list has no adapter or is empty, or when the loading view is not to be shown
 * while refreshing.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Pull-to-refresh list like PullToRefreshListView (2.1.1), whose list is a PagingListView: it
 * leaves mostly horizontal drags to its children, so a ViewPager inside it can still be swiped.
 * As in PullToRefreshListView, while refreshing the loading layout shows inside the list, as its
 * first header or its last footer.
 */
public class PagerCompactPullToRefreshView extends PullToRefreshAdapterViewBase<PagingListView> {
	// These are assigned while the superclass constructor runs, so they have no initializers.
	private LoadingLayout headerLoadingView;
	private LoadingLayout footerLoadingView;

	/**
	 * Holds footerLoadingView; InnerListView adds it below the items.
	 */
	FrameLayout footerView;

	/**
	 * Read from ptrListViewExtrasEnabled and true when unset. When false, the in-list loading
	 * layouts are never made and both refresh hooks defer to the superclass.
	 */
	private boolean listViewExtrasEnabled;

	public PagerCompactPullToRefreshView(Context context) {
		super(context);
	}

	public PagerCompactPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected PagingListView createRefreshableView(Context context, AttributeSet attrs) {
		PagingListView listView = new OverscrollListView(this, context, attrs);
		// So it can be used in a ListActivity or ListFragment.
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected void handleStyledAttributes(TypedArray a) {
		super.handleStyledAttributes(a);

		listViewExtrasEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true);
		if (listViewExtrasEnabled) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

			FrameLayout headerFrame = new FrameLayout(getContext());
			headerLoadingView = createLoadingLayout(getContext(), Mode.PULL_FROM_START, a);
			// Both in-list layouts start GONE, so the list shows no loading space until
			// onRefreshing makes one visible.
			headerLoadingView.setVisibility(View.GONE);
			headerFrame.addView(headerLoadingView, lp);
			// Added as a header that carries no data and cannot be selected, so it does not act as
			// a list item.
			getRefreshableView().addHeaderView(headerFrame, null, false);

			footerView = new FrameLayout(getContext());
			footerLoadingView = createLoadingLayout(getContext(), Mode.PULL_FROM_END, a);
			footerLoadingView.setVisibility(View.GONE);
			footerView.addView(footerLoadingView, lp);

			if (!a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
				// With the extras on, scrolling while refreshing is enabled unless the attributes
				// set it either way.
				setScrollingWhileRefreshingEnabled(true);
			}
		}
	}

	@Override
	protected void onRefreshing(boolean doScroll) {
		// With an empty list the header and footer do not show, so the outer layouts are used.
		PagingListView listView = getRefreshableView();
		ListAdapter adapter = listView.getAdapter();
		if (!listViewExtrasEnabled || !getShowViewWhileRefreshing() || adapter == null || adapter.isEmpty()) {
			super.onRefreshing(doScroll);
			return;
		}
		// The base class is told not to scroll, since the scrolling is done below with the in-list
		// layout instead.
		super.onRefreshing(false);

		LoadingLayout outerLayout, listLayout, oppositeListLayout;
		int selection, scrollToY;
		// MANUAL_REFRESH_ONLY is grouped with pulls from the end, so a manual refresh shows at the
		// bottom of the list.
		if (getCurrentMode() == Mode.PULL_FROM_END || getCurrentMode() == Mode.MANUAL_REFRESH_ONLY) {
			outerLayout = getFooterLayout();
			listLayout = footerLoadingView;
			oppositeListLayout = headerLoadingView;
			selection = listView.getCount() - 1;
			scrollToY = getScrollY() - getFooterSize();
		} else {
			outerLayout = getHeaderLayout();
			listLayout = headerLoadingView;
			oppositeListLayout = footerLoadingView;
			selection = 0;
			scrollToY = getScrollY() + getHeaderSize();
		}

		outerLayout.reset();
		// The outer layout is hidden but stays in place; onReset shows its views again.
		outerLayout.hideAllViews();
		oppositeListLayout.setVisibility(View.GONE);
		listLayout.setVisibility(View.VISIBLE);
		listLayout.refreshing();

		if (doScroll) {
			// The list's loading layout is put where the outer one was, then scrolled into view.
			disableLoadingLayoutVisibilityChanges();
			setHeaderScroll(scrollToY);
			listView.setSelection(selection);
			smoothScrollTo(0);
		}
	}

	@Override
	protected void onReset() {
		if (!listViewExtrasEnabled) {
			super.onReset();
			return;
		}

		LoadingLayout outerLayout, listLayout;
		int scrollToHeight, selection;
		boolean scrollListToEdge;
		PagingListView listView = getRefreshableView();
		if (getCurrentMode() == Mode.PULL_FROM_END || getCurrentMode() == Mode.MANUAL_REFRESH_ONLY) {
			outerLayout = getFooterLayout();
			listLayout = footerLoadingView;
			selection = listView.getCount() - 1;
			scrollToHeight = getFooterSize();
			// The list is moved back only when its edge position is within one of the visible one,
			// so a list scrolled away during the refresh is not jumped back.
			scrollListToEdge = Math.abs(listView.getLastVisiblePosition() - selection) <= 1;
		} else {
			outerLayout = getHeaderLayout();
			listLayout = headerLoadingView;
			scrollToHeight = -getHeaderSize();
			selection = 0;
			scrollListToEdge = Math.abs(listView.getFirstVisiblePosition() - selection) <= 1;
		}

		// Swap back from the list's loading layout to the outer one.
		if (listLayout.getVisibility() == View.VISIBLE) {
			outerLayout.showInvisibleViews();
			listLayout.setVisibility(View.GONE);
			if (scrollListToEdge && getState() != State.MANUAL_REFRESHING) {
				listView.setSelection(selection);
				setHeaderScroll(scrollToHeight);
			}
		}

		// Called last, after the swap back, so the base class resets with the outer layout visible
		// again.
		super.onReset();
	}
}
