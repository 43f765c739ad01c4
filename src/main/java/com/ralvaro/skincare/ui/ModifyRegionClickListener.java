/*
 * Opens the region picker preset to the user's current region id; 101 is the request code returned
 * with the result.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

class ModifyRegionClickListener implements View.OnClickListener{

	final ModifyUserInfoActivity activity;
	
	ModifyRegionClickListener(ModifyUserInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		PickRegionActivity.start(activity, activity.originalRegionId, 101);
	}

}
