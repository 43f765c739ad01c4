/*
 * Opens the post detail screen for a tapped editor's-choice thread, passing the column id in two
 * argument positions, then plays the left slide-in animation.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ThreadResponse;

class EditorChoiceClickListener implements View.OnClickListener {
	final EditorChoiceAdapter adapter;
	final ThreadResponse thread;
	
	EditorChoiceClickListener(EditorChoiceAdapter adapter, ThreadResponse thread) {		
		this.adapter = adapter;
		this.thread = thread;
	}
	
	@Override
	public void onClick(View view) {
		PostDetailActivity.launchFromCircle(adapter.activity, adapter.activity.columnId, thread, false, adapter.activity.columnId);
		// This must follow the startActivity inside launchFromCircle to apply to that transition.
		adapter.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
}
