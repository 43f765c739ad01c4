package com.ralvaro.skincare.ui;

import android.view.View;

class PickRegionConfirmClickListener implements View.OnClickListener{

	final PickRegionActivity activity;
	
	PickRegionConfirmClickListener(PickRegionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Confirm goes to the province list.
		activity.showProvinceList();
	}
}
