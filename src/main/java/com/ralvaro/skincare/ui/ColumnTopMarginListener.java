package com.ralvaro.skincare.ui;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * On every global layout, sets the closing quote's top margin to the intro text's measured height,
 * so the quote sits at the text's end. introQuoteRight must sit in a RelativeLayout.
 */
class ColumnTopMarginListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ColumnActivity activity;
	
	ColumnTopMarginListener(ColumnActivity activity) {		
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.introQuoteRight.getLayoutParams();
		// Set only on a change: setLayoutParams asks for another layout, which would call this again.
		if (lp.topMargin != activity.introProduct.getMeasuredHeight()) {
			lp.topMargin = activity.introProduct.getMeasuredHeight();
			activity.introQuoteRight.setLayoutParams(lp);
		}
	}
	
}
