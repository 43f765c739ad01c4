/*
 * Opens the product detail screen for the tapped search result, passing its product id, and sets
 * the screen transition animations.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.model.product.ProductItem;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultActivity searchResultActivity;

	SearchResultItemClickListener(SearchResultActivity searchResultActivity) {
		this.searchResultActivity = searchResultActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the list's adapter, so the cast needs that adapter to return
		// ProductItem objects.
		ProductItem productItem = (ProductItem) parent.getItemAtPosition(position);
		ProductDetailActivity.start(searchResultActivity, productItem.getProductId());
		// This has to follow the start call, because the transition override applies to the
		// activity switch that was just requested.
		searchResultActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
}
