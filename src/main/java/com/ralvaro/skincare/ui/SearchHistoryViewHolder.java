package com.ralvaro.skincare.ui;

import android.widget.TextView;

/**
 * Caches the text view of one search history row for reuse.
 */
class SearchHistoryViewHolder {
	final SearchActivity searchActivity;
	TextView textView;

	SearchHistoryViewHolder(SearchActivity searchActivity) {
		this.searchActivity = searchActivity;
		this.textView = null;
	}
}
