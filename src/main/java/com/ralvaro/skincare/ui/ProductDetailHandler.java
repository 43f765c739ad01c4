/*
 * Handles the results of the product detail screen's background loads: product info, reviews and
 * posts. A product detail success stores the product and redraws its info, while a failure goes to
 * ApiException.handleError. Review and post results share one paging scheme. A zero cursor
 * rebuilds the list from scratch, the response mark becomes the next cursor, and the computed mode
 * is stored on the activity even when the other tab is showing.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.model.product.GetProductDetailResponse;
import com.ralvaro.skincare.model.product.ListProductReviewResponse;
import com.ralvaro.skincare.model.product.ListProductThreadResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

/**
 * Applies product, review and post results to the activity. Reviews and posts share one list view.
 * Review results set the mode and empty hint only while showingReviews is true, and post results
 * only while it is false.
 */
class ProductDetailHandler extends Handler {

    /**
     * The activity is held strongly, so this handler keeps it reachable while messages are queued.
     */
    final ProductDetailActivity activity;

    ProductDetailHandler(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case R.id.msg_get_product_detail_success:
            GetProductDetailResponse response = (GetProductDetailResponse)msg.obj;

            activity.product = response.getProduct();
            activity.showProductInfo();

            break;
        case R.id.msg_get_product_detail_failure:
            ApiException exp = (ApiException)msg.obj;
            ApiException.handleError(activity, exp);
            break;
        case R.id.msg_get_product_review_success:
            // The review answer, success or failure, dismisses the loading dialog.
            activity.loadingDialog.dismiss();
            activity.listView.onRefreshComplete();

            ListProductReviewResponse reviewResponse = (ListProductReviewResponse)msg.obj;
            if (reviewResponse != null) {
                // A zero cursor clears the old reviews before this page is added. The clear also
                // happens when the page is empty, which leaves an empty list.
                if (activity.reviewCursor == 0L) {
                    activity.reviews.clear();
                }

                if (reviewResponse.getProductReviewList() != null && reviewResponse.getProductReviewList().size() > 0) {
                    activity.reviews.addAll(reviewResponse.getProductReviewList());
                    activity.reviewAdapter.notifyDataSetChanged();
                }

                // reviewCursor takes the mark whether or not this page had items.
                activity.reviewCursor = reviewResponse.getMark();

                // Loading ends once the list holds the server total. With 25 in total and 20
                // loaded, the mode is PULL_FROM_END, and after 5 more it becomes DISABLED; a total
                // of 0 disables it at once.
                if (activity.reviews.size() >= reviewResponse.getTotalNumber()) {
                    activity.reviewMode = Mode.DISABLED;
                } else {
                    activity.reviewMode = Mode.PULL_FROM_END;
                }

                if (activity.showingReviews) {
                    activity.listView.setMode(activity.reviewMode);
                    if (activity.reviews.size() == 0) {
                        activity.emptyHint.setText(R.string.product_null_review);
                        activity.emptyHint.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyHint.setVisibility(View.GONE);
                    }
                }
            }
            break;

        case R.id.msg_get_product_review_failure:
            // Failure ends the loading dialog and the refresh indicator, and the loaded reviews
            // stay.
            activity.loadingDialog.dismiss();
            activity.listView.onRefreshComplete();
            break;

        // Posts follow the review steps with their own cursor, list, adapter and mode, but this
        // path leaves the loading dialog alone.
        case R.id.msg_get_product_post_success:
            activity.listView.onRefreshComplete();
            ListProductThreadResponse threadResponse = (ListProductThreadResponse)msg.obj;
            if (threadResponse != null) {
                if (activity.postCursor == 0L) {
                    activity.posts.clear();
                }

                if (threadResponse.getProductThreadList() != null && threadResponse.getProductThreadList().size() > 0) {
                    activity.posts.addAll(threadResponse.getProductThreadList());
                    activity.postAdapter.notifyDataSetChanged();
                }

                activity.postCursor = threadResponse.getMark();

                if (activity.posts.size() >= threadResponse.getTotalNumber()) {
                    activity.postMode = Mode.DISABLED;
                } else {
                    activity.postMode = Mode.PULL_FROM_END;
                }

                if (!activity.showingReviews) {
                    activity.listView.setMode(activity.postMode);
                    if (activity.posts.size() == 0) {
                        activity.emptyHint.setText(R.string.product_null_post);
                        activity.emptyHint.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyHint.setVisibility(View.GONE);
                    }
                }
            }
            break;
        // Only the refresh indicator is stopped; the loaded posts, postCursor and postMode stay as
        // they were.
        case R.id.msg_get_product_post_failure:
            activity.listView.onRefreshComplete();
            break;
        }
    }

}
