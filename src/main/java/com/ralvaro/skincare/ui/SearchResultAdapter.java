/*
 * Builds the product rows for SearchResultActivity from its products list. Each row shows a
 * picture, a name, a review count and a topic count. Views are cached in a ProductViewHolder kept
 * as the row's tag, and the list is read live on every call, so SearchResultHandler only appends
 * and notifies.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.model.product.ProductItem;
import com.ralvaro.skincare.ui.view.AsyncImageView;

class SearchResultAdapter extends BaseAdapter {
	final SearchResultActivity searchResultActivity;

	SearchResultAdapter(SearchResultActivity searchResultActivity) {
		this.searchResultActivity = searchResultActivity;
	}

	@Override
	public int getCount() {
		// products is read without a null check, so the activity must create the list before the
		// adapter is used.
		return searchResultActivity.products.size();
	}

	@Override
	public Object getItem(int position) {
		return searchResultActivity.products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh inflation builds a holder; a recycled row already carries one in its tag.
		if (null == convertView) {
			convertView = View.inflate(searchResultActivity.getApplicationContext(), R.layout.product_item_cell, null);
			ProductViewHolder holder = new ProductViewHolder(searchResultActivity);
			holder.picView = (AsyncImageView) convertView.findViewById(R.id.product_pic);
			holder.nameView = (TextView) convertView.findViewById(R.id.product_name);
			holder.postView = (TextView) convertView.findViewById(R.id.product_item_post);
			holder.reviewView = (TextView) convertView.findViewById(R.id.product_item_review);
			convertView.setTag(holder);
		}
		ProductViewHolder holder = (ProductViewHolder) convertView.getTag();
		ProductItem item = searchResultActivity.products.get(position);
		if (item != null) {
			// Only the first picture's large thumbnail is used; with no pictures the image is set
			// to null so a recycled row does not keep the previous product's picture.
			if (item.getPics() != null && item.getPics().size() > 0) {
				holder.picView.setImageInfo(ImageInfo.create("normal_picture", item.getPics().get(0)
						.getLargeThumb()));
			} else {
				holder.picView.setImageInfo(null);
			}
			holder.nameView.setText(item.getName().isEmpty() ? "" : item.getName());
			// The review and topic counts are shown after fixed text labels, for example 3 reviews
			// become the label followed by 3.
			holder.reviewView.setText("点评 " + item.getReviewNum());
			holder.postView.setText("讨论 " + item.getTopicNum());
		}
		return convertView;
	}
}
