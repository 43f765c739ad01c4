package com.ralvaro.skincare.ui;

import android.view.View;

class PickRegionLocateClickListener implements View.OnClickListener{

	final PickRegionActivity activity;
	
	PickRegionLocateClickListener(PickRegionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Locate goes to the city list.
		activity.showCityList();
	}
}
