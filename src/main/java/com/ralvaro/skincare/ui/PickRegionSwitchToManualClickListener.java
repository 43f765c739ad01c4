/*
 * Click handler that holds PickRegionActivity and calls setHotCityMode(false) on it when its view
 * is tapped.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

class PickRegionSwitchToManualClickListener implements View.OnClickListener{

	final PickRegionActivity activity;
	
	PickRegionSwitchToManualClickListener(PickRegionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Leaving hot city mode shows the manual pick lists.
		activity.setHotCityMode(false);
	}
}
