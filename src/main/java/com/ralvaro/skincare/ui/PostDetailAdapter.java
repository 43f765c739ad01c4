/*
 * Feeds the post detail list, where position 0 is the thread header and every later position is
 * one reply. The header is bound by the activity's bindThreadHeader and each reply by bindReply,
 * so row content is decided in PostDetailActivity. This adapter only handles layout inflation,
 * view recycling through CommentViewHolder tags, the divider and the per-row click listeners. It
 * reads activity.thread and activity.replies directly, so any change to those lists must be
 * followed by notifyDataSetChanged.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ReplyResponse;
import com.ralvaro.skincare.ui.view.AsyncImageView;
import com.ralvaro.skincare.ui.view.KeywordBoardView;
import com.ralvaro.skincare.ui.view.NineGridPhotoView;

class PostDetailAdapter extends BaseAdapter {
        final PostDetailActivity activity;

        PostDetailAdapter(PostDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // One row for the header plus one per reply, so three replies give four rows and a
            // null list gives only the header.
            return activity.replies == null ? 1 : activity.replies.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Positions after 0 shift down by one, so position 3 returns replies.get(2).
            return position == 0 ? activity.thread : activity.replies.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // The header is inflated fresh on every call and never recycled, and it gets no tag.
            if (position == 0) {
                view = View.inflate(activity, R.layout.post_header, null);
                activity.bindThreadHeader(view, activity.thread);
            } else {
                CommentViewHolder holder = null;
                // The missing tag check also catches a recycled header view handed back for a
                // reply row, which forces a new reply layout instead of a failing cast.
                if (view == null || view.getTag() == null) {
                    view = View.inflate(activity, R.layout.post_comment_item, null);

                    holder = new CommentViewHolder();

                    holder.avatar = (AsyncImageView) view
                            .findViewById(R.id.comment_owner_head);
                    holder.avatar
                            .setPlaceHolderResourceId(R.drawable.default_head_small);
                    holder.name = (TextView) view
                            .findViewById(R.id.comment_owner_name);
                    holder.levelIcon = (ImageView) view
                            .findViewById(R.id.post_comment_lv);
                    holder.content = (TextView) view
                            .findViewById(R.id.post_comment_content);
                    holder.recReason = (TextView) view
                            .findViewById(R.id.comment_rec_reason);
                    holder.time = (TextView) view
                            .findViewById(R.id.comment_time);
                    holder.position = (TextView) view
                            .findViewById(R.id.comment_position);
                    holder.posterMark = (ImageView) view
                            .findViewById(R.id.poster_mark);
                    holder.replyView = view
                            .findViewById(R.id.comment_reply);
                    holder.photos = (NineGridPhotoView) view
                            .findViewById(R.id.post_comment_photos);
                    holder.ruser = (TextView) view
                            .findViewById(R.id.post_comment_ruser);
                    holder.refLayout = view.findViewById(R.id.post_reference_reply_layout);
                    holder.refUser = (TextView) view.findViewById(R.id.post_reference_comment_ruser);
                    holder.refTime = (TextView) view.findViewById(R.id.post_reference_comment_time);
                    holder.refContent = (TextView) view.findViewById(R.id.post_reference_comment_content);
                    holder.refPosition = (TextView) view.findViewById(R.id.reference_comment_position);
                    holder.refPosterMark = (ImageView) view.findViewById(R.id.reference_poster_mark);

                    holder.divider = view.findViewById(R.id.post_detail_header_divider);

                    holder.mentionProduct = (KeywordBoardView)view.findViewById(R.id.mention_product);

                    view.setTag(holder);
                }
                // Reads the holder back from the tag in both branches, whether the row was just
                // built or recycled.
                holder = (CommentViewHolder) view.getTag();

                // Only the first reply, at position 1, shows the divider under the header.
                holder.divider.setVisibility(position == 1 ? View.VISIBLE : View.GONE);

                activity.bindReply(holder, activity.replies.get(position - 1));

                ReplyResponse rep = activity.replies.get(position - 1);
                // New listeners are made on every bind so a recycled row acts on its current reply
                // and not on the one it showed before.
                holder.replyView.setOnClickListener(new ReplyMentionClickListener(this, rep));
                view.setOnClickListener(new ReplyClickListener(this, rep));
            }
            return view;
        }
    }
