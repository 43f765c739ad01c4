/*
 * Builds an explicit intent for SuggestionDetailActivity with the suggestion's details and brief
 * title, then starts it from the fragment's host activity with a slide-in animation.
 */
package com.ralvaro.skincare.ui;

import android.content.Intent;
import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.SuggestionItem;

/**
 * Opens a suggestion's details from its row in the home tab's weather header.
 */
class SuggestionClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	final SuggestionItem item;

	SuggestionClickListener(HomeFragment fragment, SuggestionItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), SuggestionDetailActivity.class);
		intent.putExtra("details", item.getDetails());
		// Only the brief's title is passed, not the whole brief object.
		intent.putExtra("brief", item.getBrief().getTitle());
		fragment.getActivity().startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

}
