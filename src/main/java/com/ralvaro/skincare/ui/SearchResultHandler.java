/*
 * Applies product search pages to SearchResultActivity on the Handler's thread. On success, the
 * page is appended, the next page cursor is stored, the refresh is ended, paging is disabled once
 * everything is loaded, and the empty view is toggled. On failure, the loading state is stopped
 * and any ApiException is reported.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.model.product.GetProductListResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class SearchResultHandler extends Handler {
	final SearchResultActivity searchResultActivity;

	SearchResultHandler(SearchResultActivity searchResultActivity) {
		this.searchResultActivity = searchResultActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case R.id.msg_get_product_info_success:
			searchResultActivity.loadingManager.dismiss();
			GetProductListResponse response = (GetProductListResponse) msg.obj;
			// The response mark becomes currentPage, the cursor for fetching the following page.
			searchResultActivity.currentPage = response.getMark();
			searchResultActivity.products.addAll(response.getProductList());
			searchResultActivity.resultAdapter.notifyDataSetChanged();
			searchResultActivity.resultList.onRefreshComplete();
			// With a total of 40, pulling stays enabled after 20 items and is disabled at 40.
			if (searchResultActivity.products.size() >= response.getTotalNumber()) {
				searchResultActivity.resultList.setMode(Mode.DISABLED);
			}
			// The empty view shows only when no products have been loaded at all.
			searchResultActivity.setEmptyVisible(searchResultActivity.products.size() == 0);
			break;
		case R.id.msg_get_product_info_failure:
			// The loading dialog and the refresh indicator are stopped even on failure, so the
			// screen does not stay blocked or stuck refreshing.
			searchResultActivity.loadingManager.dismiss();
			searchResultActivity.resultList.onRefreshComplete();
			// A failure without an exception object shows no error.
			if (msg.obj != null) {
				ApiException error = (ApiException) msg.obj;
				ApiException.handleError(searchResultActivity, error);
			}
			break;
		}
	}
}
