/*
 * Made for each post row with the adapter and that row's thread; a tap reaches the fragment
 * through owner.owner for its activity and categoryId.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ThreadResponse;

/**
 * Opens a regular post's detail screen from the circle. The slide animation is set right after the
 * launch so it applies to that transition.
 */
class CirclePostClickListener implements View.OnClickListener {

	final CirclePostsAdapter owner;
	final ThreadResponse thread;

	CirclePostClickListener(CirclePostsAdapter owner, ThreadResponse thread) {
		this.owner = owner;
		this.thread = thread;
	}

	@Override
	public void onClick(View v) {
		// categoryId is passed as both the second and the last argument, with false between them.
		PostDetailActivity.launchFromCircle(owner.owner.getActivity(), owner.owner.categoryId, thread, false, owner.owner.categoryId);
		owner.owner.getActivity().overridePendingTransition(R.anim.left_in,
				R.anim.left_out);

	}

}
