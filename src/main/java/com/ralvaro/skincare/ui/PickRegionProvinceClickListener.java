/*
 * Click handler that holds PickRegionActivity and calls showProvinceList on it when its view is
 * tapped.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

class PickRegionProvinceClickListener implements View.OnClickListener{

	final PickRegionActivity activity;
	
	PickRegionProvinceClickListener(PickRegionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The province label goes back to the province list.
		activity.showProvinceList();
	}
}
