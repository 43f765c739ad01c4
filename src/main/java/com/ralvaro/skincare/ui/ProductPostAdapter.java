/*
 * Supplies product post rows for the detail screen's list, reading straight from the activity's
 * posts list, so counts and items match its current contents. Each row caches its views in a
 * ProductPostViewHolder tag. Each bind gives the row a fresh PostItemClickListener tied to the
 * post it shows.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.UserInfoItem;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.model.product.ListProductThreadResponse.ProductPost;
import com.ralvaro.skincare.ui.view.RoundImageView;

class ProductPostAdapter extends BaseAdapter {

    final ProductDetailActivity activity;

    ProductPostAdapter(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.posts.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up only when a row is first inflated, and the placeholder avatar is set
        // here once because it does not depend on the item.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.product_detail_post_cell, null);
            ProductPostViewHolder holder = new ProductPostViewHolder(this);
            holder.title = (TextView)convertView.findViewById(R.id.product_detail_post_title);
            holder.username = (TextView)convertView.findViewById(R.id.detail_post_username);
            holder.head = (RoundImageView)convertView.findViewById(R.id.detail_post_head);
            holder.head.setPlaceHolderResourceId(R.drawable.default_head_small);
            holder.position = (TextView)convertView.findViewById(R.id.detail_post_position);
            holder.postView = convertView.findViewById(R.id.detail_post);

            convertView.setTag(holder);
        }

        ProductPostViewHolder holder = (ProductPostViewHolder)convertView.getTag();
        ProductPost post = (ProductPost)getItem(position);

        if (post != null) {

            // A null content shows as empty text, so a recycled row never keeps the previous
            // title.
            holder.title.setText(post.getContent() == null?"":post.getContent());

            UserInfoItem user = post.getUser();
            // Without a user, a recycled row shows no name and the placeholder avatar.
            if (user != null) {
                holder.username.setText(user.getUserName() == null?"":user.getUserName());
                holder.head.setImageInfo(ImageInfo.createWithUrl(user.getAvatarURL()));
            } else {
                holder.username.setText("");
                holder.head.setImageInfo(null);
            }

            // Shows the post's floor number followed by a fixed suffix character.
            holder.position.setText(post.getFloorNum() + "楼");

            // The listener is replaced on every bind, so a recycled row opens the post it now
            // shows rather than the one it showed before.
            holder.postView.setOnClickListener(new PostItemClickListener(this, post));
        }

        return convertView;
    }

}
