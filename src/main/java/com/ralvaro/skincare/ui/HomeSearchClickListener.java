/*
 * Opens the search screen from the home search bar and plays the left slide-in transition on the
 * hosting activity.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.R;

class HomeSearchClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	
	HomeSearchClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		SearchActivity.startSearch(fragment.getActivity());
		fragment.getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
}
