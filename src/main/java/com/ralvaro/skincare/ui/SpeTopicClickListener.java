/*
 * Opens ColumnActivity for the special-topic id captured when the row was bound, then plays the
 * left slide-in animation.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.model.product.ListSpeTopicResponse.SpeTopic;

class SpeTopicClickListener implements View.OnClickListener {
	final SpeTopicAdapter adapter;
	final SpeTopic topic;
	
	SpeTopicClickListener(SpeTopicAdapter adapter, SpeTopic topic) {		
		this.adapter = adapter;
		this.topic = topic;
	}
	
	@Override
	public void onClick(View view) {
		ColumnActivity.start(topic.getSpeTopicId(), adapter.fragment.getActivity());
		adapter.fragment.getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
}
