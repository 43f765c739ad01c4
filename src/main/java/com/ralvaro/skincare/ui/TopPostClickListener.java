/*
 * Opens the post detail screen for a featured thread and passes categoryId as both category
 * arguments.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ThreadResponse;

class TopPostClickListener implements View.OnClickListener {

	final CirclePostsAdapter owner;
	final ThreadResponse topPost;

	TopPostClickListener(CirclePostsAdapter owner, ThreadResponse topPost) {
		this.owner = owner;
		this.topPost = topPost;
	}

	@Override
	public void onClick(View view) {
		PostDetailActivity.launchFromCircle(owner.owner.getActivity(), owner.owner.categoryId, topPost, false, owner.owner.categoryId);
		// The slide animation is set right after the launch so that it applies to this transition.
		owner.owner.getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);

	}

}
