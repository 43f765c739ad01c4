package com.ralvaro.skincare.ui;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * On every global layout, sets the content view's top margin to the header's measured height.
 * contentView must sit in a RelativeLayout.
 */
class ColumnTopMarginListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ColumnActivity activity;
	
	ColumnTopMarginListener(ColumnActivity activity) {		
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.contentView.getLayoutParams();
		lp.topMargin = activity.headerView.getMeasuredHeight();
		activity.contentView.setLayoutParams(lp);
	}
	
}
