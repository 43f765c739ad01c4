/*
 * Binds the owning CircleFragment's editorChoices list to circle_rec_cell views. It reads the
 * list, displayMetrics and the activity straight from the fragment, so the fragment calls
 * notifyDataSetChanged after changing the list, as CircleFragmentHandler does. Each bound cell
 * gets a fresh CircleEditorChoiceClickListener carrying that row's thread.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.api.UserResponse;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.model.product.ListEditorChoiceTopicResponse.EditorChoiceTopic;
import com.ralvaro.skincare.ui.view.BannerImageView;
import com.ralvaro.skincare.ui.view.RoundImageView;

/**
 * Adapter for the editor-choice tab, with one cell per topic in editorChoices. A null list counts
 * as empty.
 */
class CircleEditorChoiceAdapter extends BaseAdapter {

	/**
	 * The fragment whose fields hold the data; the click listener also reaches it through
	 * owner.owner.
	 */
	final CircleFragment owner;

	CircleEditorChoiceAdapter(CircleFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.editorChoices == null ? 0 : owner.editorChoices.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.editorChoices == null ? null : owner.editorChoices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the list is reloaded.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		// There is only one cell layout, so any recycled view can be reused as is.
		if (view == null) {
			// Inflated with the application context and no parent view; the layout params changed
			// below are those of parentView, not of the cell root.
			view = View.inflate(owner.getActivity().getApplicationContext(),
					R.layout.circle_rec_cell, null);
			// Views are looked up once per inflated cell and kept in the tag, so rebinding skips
			// findViewById.
			CircleEditorChoiceViewHolder holder = new CircleEditorChoiceViewHolder(this);
			holder.parentView = view.findViewById(R.id.column_parent_cell);
			
			holder.maskView = view.findViewById(R.id.column_mask);
			holder.avatarView = (RoundImageView) view
					.findViewById(R.id.column_user);
			// The placeholder is set once per inflated cell and stays for every later binding.
			holder.avatarView
					.setPlaceHolderResourceId(R.drawable.default_head_small);
			holder.picView = (BannerImageView) view
					.findViewById(R.id.column_content_pic);
			holder.contentView = (TextView) view
					.findViewById(R.id.column_content);
			holder.usernameView = (TextView) view
					.findViewById(R.id.column_username);
			holder.commentView = (TextView) view
					.findViewById(R.id.column_comment);
			view.setTag(holder);
		}

		CircleEditorChoiceViewHolder holder = (CircleEditorChoiceViewHolder) view
				.getTag();

		// Only the first cell shows the mask and gets a 10dp top margin. For example, density 2.0
		// gives 20px. Other cells reset both because recycled cells keep their old values.
		if (position == 0) {
			holder.maskView.setVisibility(View.VISIBLE);
			// The cast needs parentView's parent to be a RelativeLayout in circle_rec_cell; any
			// other params type throws ClassCastException.
			RelativeLayout.LayoutParams p =  (RelativeLayout.LayoutParams) holder.parentView.getLayoutParams();
			p.topMargin = (int) (10 *  (owner.displayMetrics.density));
			holder.parentView.setLayoutParams(p);
		} else {
			holder.maskView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams p =  (RelativeLayout.LayoutParams) holder.parentView.getLayoutParams();
			p.topMargin = 0;
			holder.parentView.setLayoutParams(p);
		}

		// A null item leaves the recycled cell's previous content in place.
		if (getItem(position) != null) {
			// getItem is called twice for the same position, once for the null check and once
			// here.
			EditorChoiceTopic choice = (EditorChoiceTopic) getItem(position);
			ThreadResponse thread = choice.getThread();
			if (thread != null) {
				UserResponse user = choice.getThread().getUser();
				// With no user, the avatar and name from the previous binding stay.
				if (user != null) {

					holder.avatarView.setImageInfo(ImageInfo
							.createWithUrl(user.getAvatarURL()));
					holder.usernameView
							.setText(user.getUserName() == null ? ""
									: user.getUserName());
				}
				// The reply count is shown as plain digits; for example, 12 becomes "12".
				holder.commentView.setText(String.valueOf(thread.getReplyNum()));
			}

			holder.contentView.setText(choice.getContent() == null ? ""
					: choice.getContent());

			// Only the first picture is shown. setPic(null) clears a recycled cell's image.
			if (choice.getPics() != null && choice.getPics().size() > 0) {

				holder.picView.setPic(choice.getPics().get(0));
			} else {
				holder.picView.setPic(null);
			}

			// Set on every bound cell, replacing the listener from its last binding, so a tap
			// opens the thread of the row shown now.
			view.setOnClickListener(new CircleEditorChoiceClickListener(this,
					thread));
		}
		return view;
	}
}
