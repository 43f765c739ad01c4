/*
 * Supplies review rows for the product detail screen, reading each item from the activity's
 * reviews list at bind time. New rows are inflated once, with their child views cached in a
 * ProductReviewViewHolder tag. Binding then fills the name, avatar, text, rating and photos from
 * the review.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.UserInfoItem;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.model.product.ListProductReviewResponse.ProductReview;
import com.ralvaro.skincare.ui.view.FixedSizeNineGridImageView;
import com.ralvaro.skincare.ui.view.RoundImageView;

class ProductReviewAdapter extends BaseAdapter {

    final ProductDetailActivity activity;

    ProductReviewAdapter(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.product_detail_review_cell, null);
            ProductReviewViewHolder holder = new ProductReviewViewHolder(this);
            holder.head = (RoundImageView)convertView.findViewById(R.id.review_head);
            // The placeholder resource is set once per inflated row, as it does not depend on the
            // review.
            holder.head.setPlaceHolderResourceId(R.drawable.default_head_medium);
            holder.username = (TextView)convertView.findViewById(R.id.review_username);
            holder.content = (TextView)convertView.findViewById(R.id.review_content);
            holder.photos = (FixedSizeNineGridImageView)convertView.findViewById(R.id.review_photos);
            holder.rating = (RatingBar)convertView.findViewById(R.id.review_rating);

            convertView.setTag(holder);
        }

        ProductReviewViewHolder holder = (ProductReviewViewHolder)convertView.getTag();

        // getItem returns the entry at position from the shared reviews list, cast back to
        // ProductReview.
        ProductReview review = (ProductReview)getItem(position);

        if (review != null) {

            UserInfoItem user = review.getUser();
            if (user != null) {
                holder.username.setText(user.getUserName() == null?"":user.getUserName());
                holder.head.setImageInfo(ImageInfo.createWithUrl(user.getAvatarURL()));
            } else {
                // Without a user, a recycled row shows no name and the placeholder avatar.
                holder.username.setText("");
                holder.head.setImageInfo(null);
            }

            // Null content becomes empty text, and the rating is set on every bind, so no stale
            // value stays.
            holder.content.setText(review.getContent() == null ? "" : review.getContent());
            holder.rating.setRating(review.getRating());
            // Only a non-empty picture list is passed on; null and empty lists both become null,
            // so the grid gets a single form meaning no photos.
            if (review.getPics() != null && review.getPics().size() > 0) {
                holder.photos.setPics(review.getPics());
            } else {
                holder.photos.setPics(null);
            }

        }

        return convertView;
    }

}
