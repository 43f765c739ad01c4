/*
 * Opens the post detail screen when a product post row is tapped, using the adapter's activity to
 * launch it and applying the same slide animation on either path.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.model.product.ListProductThreadResponse.ProductPost;

class PostItemClickListener implements View.OnClickListener {

    final ProductPostAdapter adapter;

    final ProductPost post;

    PostItemClickListener(ProductPostAdapter adapter, ProductPost post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // A zero reply id opens the thread itself, and any other id opens the detail screen at
        // that reply.
        if (post.getReplyId() == 0) {
            PostDetailActivity.launch(adapter.activity, post.getThreadId());
            adapter.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } else {
            PostDetailActivity.launchWithReply(adapter.activity, post.getThreadId(), post.getReplyId());
            adapter.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

}
