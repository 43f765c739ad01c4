/*
 * Caches one post row's views for ProductPostAdapter, plus a back-reference to that adapter, so
 * binding skips repeated view lookups.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.TextView;

import com.ralvaro.skincare.ui.view.RoundImageView;

class ProductPostViewHolder {

    TextView title;

    RoundImageView head;

    TextView username;

    TextView position;

    View postView;

    final ProductPostAdapter adapter;

    ProductPostViewHolder(ProductPostAdapter adapter) {
        this.adapter = adapter;
    }
}
