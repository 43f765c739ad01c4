/*
 * Header click handler that reaches the fragment through the adapter (owner.owner) and starts
 * CircleActivity with the category id and fields from the stored ForumResponse.
 */
package com.ralvaro.skincare.ui;

import android.content.Intent;
import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ForumResponse;

/**
 * Opens the board of the circle whose header row was tapped, with the forum answer's picture,
 * subject, description and title colour.
 */
class CircleHeaderClickListener implements View.OnClickListener {

	final CirclePostsAdapter owner;

	CircleHeaderClickListener(CirclePostsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// CircleFragmentHandler sets forumResponse on each successful posts load; while it is
		// still null, the getters below throw NullPointerException.
		ForumResponse forum = owner.owner.forumResponse;
		Intent intent = new Intent(owner.owner.getActivity(), CircleActivity.class);
		// The keys are plain strings, so CircleActivity has to read the same names.
		intent.putExtra("forum_id", owner.owner.categoryId);
		intent.putExtra("icon_url", forum.getOrgPic());
		intent.putExtra("subject", forum.getSubject());
		intent.putExtra("description", forum.getContent());
		intent.putExtra("title_color", forum.getTitleColor());
		owner.owner.getActivity().startActivity(intent);
		owner.owner.getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

}
