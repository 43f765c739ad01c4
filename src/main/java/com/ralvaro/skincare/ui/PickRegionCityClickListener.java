/*
 * Click handler that holds PickRegionActivity and calls showCityList on it when its view is
 * tapped.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

class PickRegionCityClickListener implements View.OnClickListener{

	final PickRegionActivity activity;
	
	PickRegionCityClickListener(PickRegionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The city label goes back to the city list.
		activity.showCityList();
	}
}
