/*
 * Supplies SearchActivity's historyItems to a list as one text row per entry. A null history list
 * counts as empty, and each row's view holder is kept in the row's tag so recycled rows skip
 * findViewById.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaro.skincare.R;

class SearchHistoryAdapter extends BaseAdapter {
	final SearchActivity searchActivity;

	SearchHistoryAdapter(SearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public int getCount() {
		// The list is read on every call rather than copied, so changes to historyItems show after
		// the adapter is notified.
		return searchActivity.historyItems == null ? 0 : searchActivity.historyItems.size();
	}

	@Override
	public Object getItem(int position) {
		return searchActivity.historyItems == null ? null : searchActivity.historyItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when history entries move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHistoryViewHolder holder;
		// A new row is inflated and its text view cached only when there is no recycled row to
		// reuse.
		if (null == convertView) {
			convertView = View.inflate(searchActivity, R.layout.search_history_cell, null);
			holder = new SearchHistoryViewHolder(searchActivity);
			holder.textView = (TextView) convertView.findViewById(R.id.search_history_cell_txt);
			convertView.setTag(holder);
		} else {
			holder = (SearchHistoryViewHolder) convertView.getTag();
		}
		holder.textView.setText(searchActivity.historyItems.get(position));
		return convertView;
	}
}
