/*
 * Dismisses the dialog whose button was pressed and does nothing else; the MainActivity reference
 * goes unused.
 */
package com.ralvaro.skincare.ui;

import android.content.DialogInterface;

class MainDismissClickListener implements DialogInterface.OnClickListener{

	final MainActivity activity;
	
	MainDismissClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
