package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ThreadResponse;

/**
 * Opens the editor-choice topic's thread from the circle. The slide animation is set right after
 * the launch so it applies.
 */
class EditorChoiceClickListener2 implements View.OnClickListener {

	final EditorChoiceAdapter2 owner;
	final ThreadResponse thread;

	EditorChoiceClickListener2(EditorChoiceAdapter2 owner,
			ThreadResponse thread) {
		this.owner = owner;
		this.thread = thread;
	}

	@Override
	public void onClick(View v) {
		PostDetailActivity.launchFromCircle(owner.owner.getActivity(), owner.owner.categoryId, thread, false, owner.owner.categoryId);
		owner.owner.getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);

	}

}
