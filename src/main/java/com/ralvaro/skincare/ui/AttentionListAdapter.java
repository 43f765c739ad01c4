/*
 * Adapts MyAttentionListActivity's userList to a list and reads the field live on every call, so
 * replacing or growing the list shows after notifyDataSetChanged. Rows are inflated from fans_item
 * and then filled by the activity's bindItemView.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.UserInfoItem;
import com.ralvaro.skincare.ui.view.AsyncImageView;

class AttentionListAdapter extends BaseAdapter {

	final MyAttentionListActivity activity;
	
	AttentionListAdapter(MyAttentionListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows show before the first load.
		return activity.userList == null ? 0 : activity.userList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.userList == null ? null : activity.userList
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// This fresh holder is only used for a newly inflated row; a recycled row brings its own
		// holder through its tag.
		AttentionViewHolder holder = new AttentionViewHolder();
		UserInfoItem item = activity.userList == null ? null : activity.userList
				.get(position);
		if (item == null) {
			view = null;
		} else {
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.fans_item,
						null);
				holder.avatar = (AsyncImageView) convertView
						.findViewById(R.id.stylist_item_user_head);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.stylist_item_user_name);
				holder.followView = (TextView) convertView
						.findViewById(R.id.stylist_item_follow);
				convertView.setTag(holder);
			} else {
				holder = (AttentionViewHolder) convertView.getTag();
			}
			// Runs for new and recycled rows alike, so filling is always left to the activity.
			activity.bindItemView(holder, item);
			view = convertView;
		}
		return view;
	}

}
