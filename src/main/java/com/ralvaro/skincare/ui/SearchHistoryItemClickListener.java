/*
 * When a history row is tapped, its text is put into the search bar input and results are opened
 * for that same text.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.AdapterView;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity searchActivity;

	SearchHistoryItemClickListener(SearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The String cast relies on the list's adapter returning history strings from getItem.
		String historyText = (String) parent.getItemAtPosition(position);
		searchActivity.searchBar.getInputView().setText(historyText);
		searchActivity.openResults(historyText);
	}
}
