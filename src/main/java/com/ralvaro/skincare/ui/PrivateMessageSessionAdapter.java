/*
 * Feeds a list view from the activity's lists, showing private message sessions when tabMode is 2
 * and notifications otherwise. The adapter holds no data of its own. It reads the activity's lists
 * and tabMode on each call, so callers must notify it after changing them. Both kinds of item use
 * one row layout, with the child views cached in a SessionViewHolder stored as the row's tag.
 */
package com.ralvaro.skincare.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.NotificationResponse;
import com.ralvaro.skincare.api.PrivateMessage;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.ui.view.AsyncImageView;

class PrivateMessageSessionAdapter extends BaseAdapter {
	
	final PrivateMessageSessionActivity activity;
	
	PrivateMessageSessionAdapter(PrivateMessageSessionActivity activity){
		this.activity = activity;
	}
	@Override
	public int getCount() {
		// tab mode 2 lists private message sessions, otherwise notifications
		return activity.tabMode == 2 ? activity.privateMessages.size() : activity.notifications.size();
	}

	@Override
	public Object getItem(int position) {
		// Uses the same tabMode switch as getCount, so position indexes whichever list is
		// currently shown.
		return activity.tabMode == 2 ? activity.privateMessages.get(position) : activity.notifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids do not stay with an item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its child views are looked up once, and recycled rows reuse
		// the holder from their tag.
		if(convertView == null){
			convertView = View.inflate(activity, R.layout.private_msg_session_item, null);
			SessionViewHolder holder = new SessionViewHolder();
			holder.readFlag = (ImageView)convertView.findViewById(R.id.session_has_read_flag);
			holder.userPhoto = (AsyncImageView)convertView.findViewById(R.id.session_user_photo);
			holder.userName = (TextView)convertView.findViewById(R.id.session_user_name);
			holder.time = (TextView)convertView.findViewById(R.id.sessoin_time);
			holder.messageText = (TextView)convertView.findViewById(R.id.session_message);
			convertView.setTag(holder);
		}
		SessionViewHolder holder = (SessionViewHolder)convertView.getTag();
		// Each branch sets every view on every call, because a recycled row would otherwise keep
		// the previous item's flag, avatar, name and text.
		if(activity.tabMode == 2){
			PrivateMessage pm = activity.privateMessages.get(position);
			// status
			if(pm.getIsNew()){
				holder.readFlag.setVisibility(View.VISIBLE);
			}
			else{
				// INVISIBLE rather than GONE keeps the flag's space, so read and unread rows stay
				// aligned.
				holder.readFlag.setVisibility(View.INVISIBLE);;
			}
			// avatar and user name
    		if(pm.getToUser() != null){
    		    // Without toUser or its name, a recycled row shows no name rather than the
    		    // previous one.
    		    holder.userPhoto.setImageInfo(ImageInfo.create("normal_picture", pm.getToUser().getAvatarURL()));
    			if(!TextUtils.isEmpty(pm.getToUser().getUserName())){
    				holder.userName.setText(pm.getToUser().getUserName());
    			}else{
    				holder.userName.setText("");
    			}
    		}else{
    			holder.userPhoto.setImageInfo(null);
    			holder.userName.setText("");
    		}
    		// time
    		holder.time.setText(activity.formatTime(pm.getSendTime()));
    		// message
    		if(pm.getIsPic()){
    			// A picture message shows a bracketed label from the string resources instead of
    			// its text.
    			String text = "[" + activity.getString(R.string.private_msg_session_msg_pic) + "]";
    			holder.messageText.setText(text);
    		}
    		else if(!TextUtils.isEmpty(pm.getMessage())){
    			holder.messageText.setText(pm.getMessage());
    		}else{
    			holder.messageText.setText("");
    		}
		}
		else{
			// Here isNew is an int, and only the value 1 shows the flag; any other value hides it.
			NotificationResponse notification = activity.notifications.get(position);
			// status
			if(notification.getIsNew() == 1){
				holder.readFlag.setVisibility(View.VISIBLE);;
			}
			else{
				holder.readFlag.setVisibility(View.INVISIBLE);;
			}
			// avatar and user name, which is the person sending notification
			if(notification.getFromUser() != null){
			    holder.userPhoto.setImageInfo(ImageInfo.create("normal_picture", notification.getFromUser().getAvatarURL()));
				if(!TextUtils.isEmpty(notification.getFromUser().getUserName())){
					holder.userName.setText(notification.getFromUser().getUserName());
				}else{
					holder.userName.setText("");
				}
			}else{
				holder.userPhoto.setImageInfo(null);
				holder.userName.setText("");
			}
			// time
			holder.time.setText(activity.formatTime(notification.getSendTime()));
			// message
			if(notification.getContent() != null && !TextUtils.isEmpty(notification.getContent())){
				holder.messageText.setText(notification.getContent());
			}else{
				holder.messageText.setText("");
			}
		}
				
		return convertView;
	}
}
