/*
 * Lists the threads a user has favourited, reading UserFavPostsActivity's threads list directly.
 * Each row shows the title, author, reply count and post time relative to the activity's
 * timeStamp. Tapping a row opens the post. When the list's userId equals the uid in
 * UserPreferences, a long press opens a delete dialog built once in the constructor. The
 * long-click listener and FavPostDeleteListener hand over the chosen thread through this adapter's
 * pendingThread.
 */
package com.ralvaro.skincare.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.api.UserResponse;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.model.community.PostService;

class UserFavPostsAdapter extends BaseAdapter {
    final UserFavPostsActivity activity;
    /**
     * The thread picked by the latest long press; the delete listener acts on it.
     */
    ThreadResponse pendingThread = null;
    Dialog deleteDialog = null;
        
    public UserFavPostsAdapter(UserFavPostsActivity userFavPostsActivity) {
    	this.activity = userFavPostsActivity;
    	// One dialog is reused for every row. Only the positive button deletes; the negative
    	// button just closes it.
    	this.deleteDialog = (new AlertDialog.Builder(activity))
            .setTitle(R.string.dialog_to_delete_thread)
            .setPositiveButton(R.string.dialog_sure, new FavPostDeleteListener(this))
            .setNegativeButton(R.string.dialog_cancel, null).create();
    	this.deleteDialog.setCanceledOnTouchOutside(true);
    }
    
    @Override
    public int getCount() {
        // No null check: the activity's threads list must exist before the list view asks for a
        // count.
        return activity.threads.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.threads.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavPostHolder localHolder = new FavPostHolder();
        if (convertView == null){
            convertView = View.inflate(DbnApp.getAppContext(), R.layout.user_fav_circle_post, null);
            localHolder.title = (TextView)convertView.findViewById(R.id.user_fav_post_title);
            localHolder.name = (TextView)convertView.findViewById(R.id.fav_post_item_name_textview);
            localHolder.time = (TextView)convertView.findViewById(R.id.fav_post_item_time_textview);
            localHolder.commentsNum = (TextView)convertView.findViewById(R.id.fav_post_item_comments_num_textview);
            convertView.setTag(localHolder);
        }
        // The holder is always read back from the tag, so the new holder above matters only when a
        // row was just inflated.
        localHolder = (FavPostHolder)convertView.getTag();

        ThreadResponse tr = activity.threads.get(position);
        if (tr != null){
        	localHolder.title.setText(tr.getTitle() == null ? "" : tr.getTitle());
        	
        	UserResponse ur = tr.getUser();
        	// The thread must have a user. An empty or null name clears the field, so a recycled
        	// row shows no earlier name.
        	if (!TextUtils.isEmpty(ur.getUserName())){
                localHolder.name.setText(ur.getUserName());
            } else {
                localHolder.name.setText("");
            }
        	localHolder.commentsNum.setText(tr.getReplyNum()+"");
            // Measured from activity.timeStamp, which FavPostsHandler sets from each accepted
            // page.
            String formatTime = PostService.formatRelativeTime(activity, activity.timeStamp, tr.getPostTime());
            localHolder.time.setText(formatTime);
            
            convertView.setOnClickListener(new FavPostClickListener(this, tr));
            
            // Deletion by long press is offered only when the list's userId equals the uid in
            // UserPreferences.
            if (activity.userId == UserPreferences.getInstance().getUid()){
            	convertView.setOnLongClickListener(new FavPostLongClickListener(this, tr));
            }
        } else {
        	// A null thread leaves the row with no click action.
        	convertView.setOnClickListener(null);
        }
        
        return convertView;
    }
}
