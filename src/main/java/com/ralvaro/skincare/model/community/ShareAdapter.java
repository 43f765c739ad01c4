/*
 * Adapter over a fixed array of share options, drawing each as an icon and label row. A click on a
 * row goes to ShareItemClickListener, which reports the option's target to the listener set with
 * setOnShareListener.
 */
package com.ralvaro.skincare.model.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvaro.skincare.R;

public class ShareAdapter extends BaseAdapter{
	
	Context context = null;
	OnShareTargetSelectedListener listener = null;
	
	private ShareOption[] options = null;
	
	public ShareAdapter(Context context,ShareOption[] options){
		this.context = context;
		this.options = options;
	}
	
	public void setOnShareListener(OnShareTargetSelectedListener listener){
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return options.length;
	}

	@Override
	public Object getItem(int position) {
		return options[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareItemViewHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.share_item, null);
			holder = new ShareItemViewHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.share_destination_icon);
			holder.description = (TextView)convertView.findViewById(R.id.share_destination_desc);
			
			convertView.setTag(holder);
		}
		
		// Read from the tag even right after inflating, so new and recycled views follow the same
		// path.
		holder = (ShareItemViewHolder)convertView.getTag();
		ShareOption option = options[position];
		holder.icon.setImageResource(option.iconResId);
		holder.description.setText(option.textResId);
		// OTHER entries are placeholders whose row keeps its space but is hidden and disabled; the
		// else branch resets visibility because views are recycled.
		if(option.target.equals(ShareTarget.OTHER)){
			holder.icon.setVisibility(View.INVISIBLE);
			holder.description.setVisibility(View.INVISIBLE);
			convertView.setEnabled(false);
		}else {
			holder.icon.setVisibility(View.VISIBLE);
			holder.description.setVisibility(View.VISIBLE);
			convertView.setEnabled(true);
		}
		
		// A new listener on each bind ties the row to its current option; placeholder rows get one
		// too.
		convertView.setOnClickListener(new ShareItemClickListener(this,option));
		
		return convertView;
	}

}
