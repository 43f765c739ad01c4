/*
 * Dialog button handler that only dismisses the dialog; the held MainActivity is not used.
 */
package com.ralvaro.skincare.ui;

import android.content.DialogInterface;

class MainCancelClickListener implements DialogInterface.OnClickListener{

	final MainActivity activity;
	
	MainCancelClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
