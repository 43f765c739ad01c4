/*
 * List adapter over HomeFragment.topics. Each row is inflated once and its views are cached in a
 * SpeTopicViewHolder stored in the row's tag. Every bind sets the title, the day and month of the
 * creation time, the first picture or a cleared picture, and the new badge. It also attaches a
 * listener that opens that topic's column.
 */
package com.ralvaro.skincare.ui;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.model.product.ListSpeTopicResponse.SpeTopic;
import com.ralvaro.skincare.ui.view.BannerImageView;

class SpeTopicAdapter extends BaseAdapter {
	final HomeFragment fragment;
	
	SpeTopicAdapter(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public int getCount() {
		// The list is read on every call, so changes need notifyDataSetChanged; a null list shows
		// as empty.
		return fragment.topics == null ? 0 : fragment.topics.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.topics == null ? null : fragment.topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions and change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			view = View.inflate(fragment.getActivity(),R.layout.homepage_recommend, null);
			SpeTopicViewHolder newHolder = new SpeTopicViewHolder();
			newHolder.picView = (BannerImageView) view.findViewById(R.id.rec_forum_pic);
			newHolder.titleView = (TextView) view.findViewById(R.id.rec_title);
			newHolder.monthView = (TextView) view.findViewById(R.id.rec_month);
			newHolder.dayView = (TextView) view.findViewById(R.id.rec_day);
			newHolder.newView = (ImageView) view.findViewById(R.id.rec_new);
			
			view.setTag(newHolder);
		}

		SpeTopicViewHolder holder = (SpeTopicViewHolder) view.getTag();
		
		SpeTopic topic = (SpeTopic) getItem(position);
		String month = "";
		String day = "";
		if (topic != null) {
			holder.titleView.setText(topic.getTitle().isEmpty() ? "" : topic.getTitle());
			
			// "dd" pads the day to two digits and "M" leaves the month unpadded, so day 5 of month
			// 3 shows "05" and "3月".
			day = DateFormat.format("dd", topic.getCreationTime()).toString();
			month = DateFormat.format("M", topic.getCreationTime()).toString() + "月";
			holder.dayView.setText(day.isEmpty() ? "" : day);
			holder.monthView.setText(month.isEmpty() ? "" : month);
			
			if (topic.getPics() != null && topic.getPics().size() > 0) {
				holder.picView.setPic(topic.getPics().get(0));
			}
			else {
				// Clears the picture a recycled row showed for its previous topic.
				holder.picView.setPic(null);
			}
			
			// GONE rather than INVISIBLE, so a hidden badge takes no space.
			holder.newView.setVisibility(topic.getIsNew() ? View.VISIBLE : View.GONE);
		}
		
		// Built on each bind so a recycled row opens its current topic; topic is null when the
		// list is null.
		view.setOnClickListener(new SpeTopicClickListener(this, topic));
		return view;
	}
}
