/*
 * Caches the views of one review row for ProductReviewAdapter, which stores it as the row's tag:
 * the avatar, name, text, photo grid and rating.
 */
package com.ralvaro.skincare.ui;

import android.widget.RatingBar;
import android.widget.TextView;

import com.ralvaro.skincare.ui.view.FixedSizeNineGridImageView;
import com.ralvaro.skincare.ui.view.RoundImageView;

class ProductReviewViewHolder {

    RoundImageView head;

    TextView username;

    TextView content;

    FixedSizeNineGridImageView photos;

    RatingBar rating;

    final ProductReviewAdapter adapter;

    ProductReviewViewHolder(ProductReviewAdapter adapter) {
        this.adapter = adapter;
    }

}
