/*
 * Lists one user's forum threads from UserForumPostsActivity's threads list. Each row rebuilds its
 * title as tag icons followed by the title text, then fills in the author, the post time relative
 * to activity.timeStamp, and the reply count. Tapping opens the thread. When the list's userId
 * equals the uid in UserPreferences, a long press offers deletion through the dialog made once in
 * the constructor. The chosen thread is handed over in pendingThread.
 */
package com.ralvaro.skincare.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.model.community.PostService;
import com.ralvaro.skincare.ui.view.ImageSpanHelper;

class UserForumPostsAdapter extends BaseAdapter {
    final UserForumPostsActivity activity;
    /**
     * The thread picked by the latest long press; ForumPostDeleteListener removes and deletes it.
     */
    ThreadResponse pendingThread = null;
    Dialog deleteDialog = null;
        
    public UserForumPostsAdapter(UserForumPostsActivity userForumPostsActivity) {
    	this.activity = userForumPostsActivity;
    	// One dialog is reused for every row. Only the positive button deletes; the negative
    	// button just closes it.
    	this.deleteDialog = (new AlertDialog.Builder(activity))
            .setTitle(R.string.dialog_to_delete_thread)
            .setPositiveButton(R.string.dialog_sure, new ForumPostDeleteListener(this))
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
        ForumPostHolder localHolder = new ForumPostHolder();
        if (convertView == null){
            convertView = View.inflate(DbnApp.getAppContext(), R.layout.circle_post_item, null);
            localHolder.titleText = (TextView)convertView.findViewById(R.id.post_item_content);
            localHolder.nameText = (TextView)convertView.findViewById(R.id.post_item_name_textview);
            localHolder.timeText = (TextView)convertView.findViewById(R.id.post_item_time_textview);
            localHolder.replyCountText = (TextView)convertView.findViewById(R.id.post_item_comments_num_textview);
            convertView.setTag(localHolder);
        }
        // The holder is always read back from the tag, so the new holder above matters only when a
        // row was just inflated.
        localHolder = (ForumPostHolder)convertView.getTag();

        ThreadResponse tr = activity.threads.get(position);
        if (tr != null){
        	// Cleared first because every later step appends, and a recycled row would otherwise
        	// keep the previous title and icons.
        	localHolder.titleText.setText("");
        	
        	//置顶
            if (tr.getIsTop()) {
            	localHolder.titleText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.post_is_top_icon)));
            	localHolder.titleText.append(" ");
            }
            
        	//直播
            if (tr.getIsLive()) {
            	localHolder.titleText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.live_topic)));
            	localHolder.titleText.append(" ");
            }
            
            //晒品
            if (tr.getIsShare()){
            	localHolder.titleText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.share_topic_tag)));
            	localHolder.titleText.append(" ");
            }
            
            //求助
            if (tr.getIsNeedHelp()){
            	localHolder.titleText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.help_topic)));
            	localHolder.titleText.append(" ");
            }
			
			//新帖
            if (tr.getIsNew()){
            	localHolder.titleText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.new_topic)));
            	localHolder.titleText.append(" ");
            }
            
            //热帖
            if (tr.getIsHot()){
            	localHolder.titleText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.hot_topic)));
            	localHolder.titleText.append(" ");
            }
            
            //推荐/精华
            if (tr.getIsRec()){
            	localHolder.titleText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.digest_topic)));
            	localHolder.titleText.append(" ");
            }
            
            //有图
            if (tr.getHavePic()){
            	localHolder.titleText.append(ImageSpanHelper.fromDrawable(activity.getResources().getDrawable(R.drawable.post_has_pic_icon)));
            	localHolder.titleText.append(" ");
            }
            
        	// A null title adds nothing, leaving only the icons.
        	localHolder.titleText.append(tr.getTitle() == null ? "" : tr.getTitle());
        	   	
        	// The thread must have a user; a null name shows as empty text.
        	localHolder.nameText.setText(tr.getUser().getUserName() == null ? "" : tr.getUser().getUserName());
        	
        	// Measured from activity.timeStamp, the list-wide reference time.
        	localHolder.timeText.setText(PostService.formatRelativeTime(activity, activity.timeStamp, tr.getPostTime()));
        	
        	localHolder.replyCountText.setText(String.valueOf(tr.getReplyNum()));
        	            
            // Rebound on each call, so a recycled row opens the thread it now shows.
            convertView.setOnClickListener(new ForumPostClickListener(this, tr));
            
            // Deletion by long press is offered only when the list's userId equals the uid in
            // UserPreferences.
            if (activity.userId == UserPreferences.getInstance().getUid()){
            	convertView.setOnLongClickListener(new ForumPostLongClickListener(this, tr));
            }
        } else {
        	// A null thread leaves the row with no click action.
        	convertView.setOnClickListener(null);
        }
        
        return convertView;
    }
}
