/*
 * Feeds the circle list with up to three kinds of rows: an optional circle header, then the
 * featured threads, then the regular threads. All data lives in the owning CircleFragment
 * (forumResponse, featuredThreads, threads and timeStamp), so getCount, getItem and getView must
 * agree on one index layout. A header row exists only once forumResponse is non-null. Recycled
 * rows are reused only when their tag holds the matching view holder class; otherwise a new row is
 * inflated and given a new holder.
 */
package com.ralvaro.skincare.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ThreadResponse;
import com.ralvaro.skincare.api.UserResponse;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.model.community.PostService;
import com.ralvaro.skincare.ui.view.ImageSpanHelper;
import com.ralvaro.skincare.ui.view.RoundImageView;

class CirclePostsAdapter extends BaseAdapter {

	final CircleFragment owner;

	CirclePostsAdapter(CircleFragment owner) {
		this.owner = owner;
	}

	/**
	 * Always inflates a new header and ignores the passed view. Its HeaderViewHolder tag matches
	 * neither other row's check, so the header row is never reused as a featured or regular row.
	 */
	private View createHeaderView(int position, View view) {
		final HeaderViewHolder holder = new HeaderViewHolder(this);

		view = View.inflate(owner.getActivity(), R.layout.circle_info_header,
				null);

		holder.imageView = (RoundImageView) view
				.findViewById(R.id.circle_info_header_image);
		holder.imageView.setImageInfo(ImageInfo.createWithUrl(owner.forumResponse
				.getOrgPic()));

		holder.titleView = (TextView) view
				.findViewById(R.id.circle_info_header_title_textview);
		holder.titleView
				.setText(TextUtils.isEmpty(owner.forumResponse.getSubject()) ? ""
						: owner.forumResponse.getSubject());

		holder.descView = (TextView) view
				.findViewById(R.id.circle_info_header_desc_textview);
		holder.descView
				.setText(TextUtils.isEmpty(owner.forumResponse.getContent()) ? ""
						: owner.forumResponse.getContent());

		view.setTag(holder);
		view.setOnClickListener(new CircleHeaderClickListener(this));

		return view;
	}

	private View createTopPostView(int position, View view) {

		// A recycled view is reused only if its holder class is TopPostViewHolder; header and post
		// rows carry other holder classes and force a new inflate.
		if (view == null || !view.getTag().getClass().equals(TopPostViewHolder.class)) {
			view = View.inflate(owner.getActivity(), R.layout.circle_top_post_item, null);
			
			final TopPostViewHolder holder = new TopPostViewHolder(this);

			holder.contentView = (TextView) view.findViewById(R.id.top_post_content_textview);
			holder.dividerView = view.findViewById(R.id.circle_top_post_divider);

			view.setTag(holder);
		}

		final TopPostViewHolder holder = (TopPostViewHolder) view.getTag();
		final ThreadResponse topPost = (ThreadResponse) getItem(position);
		

		holder.contentView.setText(topPost.getTitle());
		// Shows the divider only under the last featured row. For example, with a header, 2
		// featured and 5 threads, getCount is 8, and 8 - 5 - 1 = 2 is the second featured row.
		// Without a header the count is 7, and 7 - 5 - 1 = 1.
		if (position == getCount() - owner.threads.size() - 1) {
			holder.dividerView.setVisibility(View.VISIBLE);
		} else {
			holder.dividerView.setVisibility(View.GONE);
		}
		// A new listener is set on every bind, so a recycled row opens the thread it now shows
		// rather than the previous one.
		view.setOnClickListener(new TopPostClickListener(this, topPost));
		return view;
	}

	private View createPostView(int position, View reUseView) {
		if (reUseView == null || !reUseView.getTag().getClass().equals(PostViewHolder.class)) {
			reUseView = View.inflate(owner.getActivity(), R.layout.homepage_post_item, null);
			final PostViewHolder holder = new PostViewHolder(this);

			holder.avatarView = (RoundImageView) reUseView.findViewById(R.id.home_post_owner_head);
			holder.avatarView.setPlaceHolderResourceId(R.drawable.default_head_large);
			holder.contentView = (TextView) reUseView.findViewById(R.id.home_post_content);
			holder.nameView = (TextView) reUseView.findViewById(R.id.home_post_owner_name);
			holder.timeView = (TextView) reUseView.findViewById(R.id.home_post_time);
			holder.replyView = (TextView) reUseView.findViewById(R.id.home_reply_button);
			reUseView.setTag(holder);
		}

		final PostViewHolder holder = (PostViewHolder) reUseView.getTag();
		final ThreadResponse thread = (ThreadResponse) getItem(position);

		if (thread != null) {

			UserResponse user = thread.getUser();
			if (user != null) {
				holder.avatarView.setImageInfo(ImageInfo.createWithUrl(user
						.getAvatarURL()));
				holder.nameView.setText(user.getUserName() == null ? "" : user
						.getUserName());
				holder.timeView.setText(PostService.formatRelativeTime(
						owner.getActivity(), owner.timeStamp, thread
								.getUpdateTime()));
			}

			// Clears any text left from a recycled row before the badges and title are appended.
			holder.contentView.setText("");

			// Each flag adds its icon span and a space, in this fixed order: live, share, help,
			// new, hot, recommended, then has-picture. The title comes after all the badges.
			if (thread.getIsLive()) {

				Drawable d = owner.getResources().getDrawable(R.drawable.live_topic);
				holder.contentView
						.append(ImageSpanHelper.fromDrawable(d));
				holder.contentView.append(" ");
			}

			if (thread.getIsShare()) {
				Drawable d = owner.getResources().getDrawable(R.drawable.share_topic_tag);
				holder.contentView
						.append(ImageSpanHelper.fromDrawable(d));
				holder.contentView.append(" ");
			}

			if (thread.getIsNeedHelp()) {
				Drawable d = owner.getResources().getDrawable(R.drawable.help_topic);
				holder.contentView
						.append(ImageSpanHelper.fromDrawable(d));
				holder.contentView.append(" ");
			}

			if (thread.getIsNew()) {
				Drawable d = owner.getResources().getDrawable(R.drawable.new_topic);
				holder.contentView
						.append(ImageSpanHelper.fromDrawable(d));
				holder.contentView.append(" ");
			}

			if (thread.getIsHot()) {
				Drawable d = owner.getResources().getDrawable(R.drawable.hot_topic);
				holder.contentView
						.append(ImageSpanHelper.fromDrawable(d));
				holder.contentView.append(" ");
			}

			if (thread.getIsRec()) {
				Drawable d = owner.getResources().getDrawable(R.drawable.digest_topic);
				holder.contentView.append(ImageSpanHelper.fromDrawable(d));
				holder.contentView.append(" ");
			}

			if (thread.getHavePic()) {

				Drawable d = owner.getResources().getDrawable(R.drawable.post_has_pic_icon);
				holder.contentView
						.append(ImageSpanHelper.fromDrawable(d));
				holder.contentView.append(" ");
			}
			holder.contentView.append(thread.getTitle() == null ? "" : thread
					.getTitle());

			holder.replyView.setText(String.valueOf(thread.getReplyNum()));

			reUseView.setOnClickListener(new CirclePostClickListener(this, thread));

		}
		return reUseView;
	}

	@Override
	public int getCount() {
		// Adds one row for the header only when forumResponse is loaded, so the header, featured
		// and thread counts add up to the total.
		return owner.forumResponse != null ? owner.featuredThreads.size() + owner.threads.size() + 1 : owner.featuredThreads.size() + owner.threads.size();
	}

	@Override
	public Object getItem(int position) {
		// With a header, position 0 yields null. Positions 1 to featuredThreads.size() map to
		// featured entries, and later positions shift past both. For example, with 2 featured,
		// position 3 maps to threads[3 - 1 - 2] = threads[0]. Without a header, position 2 maps to
		// threads[0].
		return owner.forumResponse != null ? (position == 0 ? null : position > owner.featuredThreads.size() ? owner.threads.get(position
				- 1 - owner.featuredThreads.size()) : owner.featuredThreads.get(position - 1))
				: (position >= owner.featuredThreads.size() ? owner.threads.get(position
						- owner.featuredThreads.size()) : owner.featuredThreads.get(position));
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids are not stable when the lists change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		// Position 0 is the header only once forumResponse is loaded, as getCount and getItem count it.
		int header = owner.forumResponse != null ? 1 : 0;
		if (position < header) {
			return createHeaderView(position, convertView);
		} else if (position - header < owner.featuredThreads.size()) {
			return createTopPostView(position, convertView);
		} else {
			return createPostView(position, convertView);
		}
	}

}
