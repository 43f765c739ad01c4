/*
 * Backs a list of one user's comments, each row showing the comment text and its thread's title,
 * poster and relative time. Tapping a row opens its thread. When the list's owner is the logged-in
 * user, a long press stores the comment in selectedComment and shows the shared delete dialog. The
 * dialog's confirm handler then reads that field to remove the comment, notify deleteListener and
 * call PostService.
 */
package com.ralvaro.skincare.model.community;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.CommentResponse;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.appsupport.UserPreferences;

import java.util.List;

/**
 * 显示评论列表。
 */

public class CommentListAdapter extends BaseAdapter{

	List<CommentResponse> comments = null;
	Context context = null;
	
	/**
	 * Base time handed to formatRelativeTime; it stays 0 until setReferenceTime is called.
	 */
	private long referenceTime = 0;
	
	CommentResponse selectedComment = null;
	Dialog deleteDialog = null;
	PostService commentManager = null;
	/**
	 * Compared with the current uid on every bind to decide whether long-press delete is offered.
	 */
	private long ownerUserId = 0;
	
	CommentDeleteListener deleteListener = null;
	
	public CommentListAdapter(Context context, List<CommentResponse> comments, long userId){
		this.context = context;
		this.comments = comments;
		this.ownerUserId = userId;
		this.commentManager = new PostService(context);
		// One dialog serves every row; its positive button acts on whatever selectedComment holds
		// when it is pressed.
		this.deleteDialog = new AlertDialog.Builder(context)
				.setMessage(R.string.dialog_to_delete_comment)
				.setTitle("")
				.setPositiveButton(R.string.dialog_sure, new DeleteDialogClickListener(this))
				.setNegativeButton(R.string.dialog_cancel, null).create();
		this.deleteDialog.setCanceledOnTouchOutside(true);
	}
	
	public void setReferenceTime(long referenceTime){
		this.referenceTime = referenceTime;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This fresh holder is filled only when a row is inflated; for a recycled view it is
		// replaced by the tag stored earlier.
		CommentViewHolder holder = new CommentViewHolder();
		if(convertView == null){
			convertView = View.inflate(context, R.layout.user_profile_forum_comment_item, null);
			holder.posterName = (TextView)convertView.findViewById(R.id.comment_refer_poster_name);
			holder.content = (TextView)convertView.findViewById(R.id.comment_my_comment);
			holder.postTitle = (TextView)convertView.findViewById(R.id.comment_refer_post_title);
			holder.updateTime = (TextView)convertView.findViewById(R.id.comment_refer_post_updatetime);
			convertView.setTag(holder);
		}
		holder = (CommentViewHolder)convertView.getTag();
		CommentResponse item = comments.get(position);
		if(item != null){
			holder.content.setText(item.getContent() == null? "" : item.getContent());
			ThreadResponse post = item.getThread();
			if(post != null){
				if(post.getUser() != null){
					holder.posterName.setText(post.getUser().getUserName());
				}
				holder.postTitle.setText(post.getTitle() == null? "" : post.getTitle());
				holder.updateTime.setText(PostService.formatRelativeTime(context, referenceTime, post.getPostTime()));
				convertView.setOnClickListener(new CommentClickListener(this,post));
				long currentUserId = UserPreferences.getInstance().getUid();
				// Long-press is set or cleared on every bind because rows are recycled, and a
				// stale listener would select another comment.
				if(ownerUserId == currentUserId){
					convertView.setOnLongClickListener(new CommentLongClickListener(this, item));
				}else{
					convertView.setOnLongClickListener(null);
				}
			}else {
				// Rows without a thread get no click or long-press action.
				convertView.setOnClickListener(null);
				convertView.setOnLongClickListener(null);
			}
		}
		return convertView;
	}

}
