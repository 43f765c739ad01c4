/*
 * List adapter for the editor's-choice topics of a ColumnActivity. Each row is inflated once and
 * its views are cached in an EditorChoiceViewHolder stored as the row's tag, so a recycled row
 * skips the lookups. Every bind refills the title, the content, the first picture, the author's
 * avatar and name, and the reply count. Each bind also attaches a fresh click listener that
 * carries the topic's thread to the post detail screen.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.PicResponse;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.api.UserResponse;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.model.product.ListEditorChoiceTopicResponse;
import com.ralvaro.skincare.ui.view.AsyncImageView;
import com.ralvaro.skincare.ui.view.RoundImageView;

import java.util.List;

/**
 * Adapter over activity.editorChoices, read live, so callers must call notifyDataSetChanged after
 * changing that list. A null list shows as empty.
 */
class EditorChoiceAdapter extends BaseAdapter {
	final ColumnActivity activity;
	
	EditorChoiceAdapter(ColumnActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.editorChoices == null ? 0 : activity.editorChoices.size();
	}

	@Override
	public Object getItem(int index) {
		return activity.editorChoices == null ? null : activity.editorChoices.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup root) {
		View view = convertView;
		
		// Inflation and findViewById run only for a new row; a recycled convertView already
		// carries its holder in the tag.
		if (view == null) {
			view = View.inflate(activity, R.layout.editor_choice_cell, null);
			EditorChoiceViewHolder holder = new EditorChoiceViewHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.editor_choice_title);
			holder.contentView = (TextView) view.findViewById(R.id.editor_choice_content);
			holder.picView = (AsyncImageView) view.findViewById(R.id.editor_choice_pic);
			holder.headView = (RoundImageView) view.findViewById(R.id.editor_choice_head);
			// Set once per inflated row, so it stays in force on every later reuse of that row.
			holder.headView.setPlaceHolderResourceId(R.drawable.default_head_small);
			holder.userNameView = (TextView) view.findViewById(R.id.editor_choice_username);
			holder.commentView = (TextView) view.findViewById(R.id.editor_choice_comment);
			view.setTag(holder);
		}

		EditorChoiceViewHolder holder = (EditorChoiceViewHolder) view.getTag();
		
		ListEditorChoiceTopicResponse.EditorChoiceTopic item = (ListEditorChoiceTopicResponse.EditorChoiceTopic) getItem(index);		
		ThreadResponse t = item.getThread();
		if (item != null) {
			holder.titleView.setText(item.getTitle().isEmpty() ? "" : item.getTitle());
			holder.contentView.setText(item.getContent().isEmpty() ? "" : item.getContent());
			List<PicResponse> pics = item.getPics();
			if (pics != null && pics.size() > 0) {
				// Only the original image of the first picture is shown; a topic with three
				// pictures shows pics.get(0).
				holder.picView.setImageInfo(ImageInfo.createWithUrl(pics.get(0).getOrgImg()));
				
			} else {
				// Clears the picture a recycled row showed for its previous topic.
				holder.picView.setImageInfo(null);
			}
			
			// The author block is filled only when the topic has a thread, and the avatar and name
			// only when that thread has a user.
			if (t != null) {
				UserResponse user = t.getUser();
				if (user != null) {				
					holder.headView.setImageInfo(ImageInfo.createWithUrl(user.getAvatarURL()));
					holder.userNameView.setText(user.getUserName().isEmpty() ? "" : user.getUserName());
				}
				
				holder.commentView.setText(String.valueOf(t.getReplyNum()));				
			}		
		}
		
		// A new listener is attached on every bind, so a recycled row opens the thread of the
		// topic it now shows rather than its previous one.
		view.setOnClickListener(new EditorChoiceClickListener(this, t));
		
		return view;
	}

}
