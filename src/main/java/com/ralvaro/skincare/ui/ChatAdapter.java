/*
 * Feeds the chat activity's messages list to a list view, with one row per message. A message
 * whose getType() is 1 gets the left layout, and any other type gets the right layout. The row's
 * views are cached in a ChatItemHolder stored as the row tag. Filling those views is left to the
 * activity's bindMessage. A null messages list reads as an empty chat.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.message.MessageItem;
import com.ralvaro.skincare.ui.view.AnimationImageView;
import com.ralvaro.skincare.ui.view.AsyncImageView;

class ChatAdapter extends BaseAdapter {
    final SixinChatActivity activity;

	ChatAdapter(SixinChatActivity chatActivity) {
		this.activity = chatActivity;
	}

	@Override
	public int getCount() {
		// The list is read from the activity on every call rather than copied, so changes to it
		// show on the next refresh of the list view.
		return activity.messages == null ? 0 : activity.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.messages == null ? null : activity.messages.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public int getViewTypeCount() {
		// Two row kinds, left and right, so the list view recycles a row only into a position that
		// reports the same view type.
		return 2;
	}

	@Override
	public int getItemViewType(int position){
	    return activity.messages == null ? -1 : activity.messages.get(position).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call but kept only when a row is inflated; a recycled row
        // replaces it with the holder from its tag.
        ChatItemHolder localHolder = new ChatItemHolder();
        MessageItem msg = activity.messages == null ? null : activity.messages.get(position);
        if (msg == null){
        	return null;
        }
        
        // Views are looked up once, at inflation; recycled rows reuse the lookups stored in the
        // tag below.
        if (convertView == null){
        	if (msg.getType() == 1){
	            convertView = View.inflate(activity, R.layout.sixin_chat_left_item, null);
	            localHolder.head = (AsyncImageView)convertView.findViewById(R.id.chat_item_left_head);
	            localHolder.contentPic = (AsyncImageView)convertView.findViewById(R.id.chat_item_left_content_pic);
	            localHolder.contentText = (TextView)convertView.findViewById(R.id.chat_item_left_content_txt);
	            localHolder.time = (TextView)convertView.findViewById(R.id.chat_item_left_time);
	            localHolder.uploadingView = convertView.findViewById(R.id.chat_item_left_pic_uploading_view);
	            localHolder.progressIcon = (AnimationImageView) convertView.findViewById(R.id.progress_left_icon);
        	}else{
	            convertView = View.inflate(activity, R.layout.sixin_chat_right_item, null);
	            localHolder.head = (AsyncImageView)convertView.findViewById(R.id.chat_item_right_head);
	            localHolder.contentPic = (AsyncImageView)convertView.findViewById(R.id.chat_item_right_content_pic);
	            localHolder.contentText = (TextView)convertView.findViewById(R.id.chat_item_right_content_txt);
	            localHolder.time = (TextView)convertView.findViewById(R.id.chat_item_right_time);
	            localHolder.uploadingView = convertView.findViewById(R.id.chat_item_right_pic_uploading_view);
	            localHolder.progressIcon = (AnimationImageView) convertView.findViewById(R.id.progress_right_icon);
        	}
        	convertView.setTag(localHolder);
        } else {
            localHolder = (ChatItemHolder)convertView.getTag();
        }
        
        // Binding runs for new and recycled rows alike, so a recycled row shows the new message
        // only as far as bindMessage overwrites its views.
        activity.bindMessage(localHolder, msg);
        
        return convertView;
	}
}
