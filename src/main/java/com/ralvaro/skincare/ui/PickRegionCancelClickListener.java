package com.ralvaro.skincare.ui;

import android.view.View;

class PickRegionCancelClickListener implements View.OnClickListener{

	final PickRegionActivity activity;
	
	PickRegionCancelClickListener(PickRegionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Cancel leaves hot city mode.
		activity.setHotCityMode(Boolean.valueOf(false));
	}
}
