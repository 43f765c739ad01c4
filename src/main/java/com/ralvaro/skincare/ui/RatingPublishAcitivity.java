/*
 * start passes the product id, and onCreate reads it and wires the rating bar, text box, photo set
 * and title bar. onNextClick requires at least one whole star. It then builds a review item that
 * carries the product id and the rating, and hands it to the PhotoSetUploader together with the
 * handler made in onCreate. Photo tile taps and activity results both go to that same uploader.
 */
package com.ralvaro.skincare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.model.product.ProductHelper;
import com.ralvaro.skincare.model.publish.PhotoSetUploader;
import com.ralvaro.skincare.model.publish.PublishItem;
import com.ralvaro.skincare.push.NotificationHelper;
import com.ralvaro.skincare.ui.view.NavigationListener;
import com.ralvaro.skincare.ui.view.PhotoSetItemListener;
import com.ralvaro.skincare.ui.view.PhotoSetUploadView;
import com.ralvaro.skincare.ui.view.TitleBar;
import com.ralvaro.skincare.util.ToastUtils;

/**
 * Writes a review of a product: a rating of one to five stars, text and up to nine photos.
 * Sending uploads the photos and then the review in the background; the screen stays open and
 * RatingPublishHandler reports the result.
 */
public class RatingPublishAcitivity extends BaseSkincareActivity implements NavigationListener,
		PhotoSetItemListener {

	private long productId = 0;
	/**
	 * Holds the picked photos; tile clicks and activity results both reach it.
	 */
	PhotoSetUploader ratingManager;
	NotificationHelper reviewHelper;
	private RatingBar ratingBar;
	private EditText contentEdit;
	private RatingPublishHandler resultHandler;

	public static void start(long productId, Context context) {
		Intent intent = new Intent(context, RatingPublishAcitivity.class);
		intent.putExtra(ProductHelper.PRODUCT_ID, productId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rating_publish);
		// A missing id falls back to 0.
		productId = getIntent().getLongExtra(ProductHelper.PRODUCT_ID, 0);
		ratingBar = (RatingBar) findViewById(R.id.rating_publish_rating);
		contentEdit = (EditText) findViewById(R.id.rating_publish_content);
		PhotoSetUploadView photoSet = (PhotoSetUploadView) findViewById(R.id.rating_publish_photos);
		photoSet.setPhotoSetItemListener(this);
		ratingManager = new PhotoSetUploader(this, photoSet);
		reviewHelper = NotificationHelper.getInstance(getApplicationContext());
		resultHandler = new RatingPublishHandler(this);

		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.rating_publish_title);
		titleBar.setNextBtnRes(R.drawable.actionbar_send);
		titleBar.setOnNavigationListener(this);
	}

	/**
	 * A review needs at least one star; the text may be empty.
	 */
	@Override
	public void onNextClick() {
		// The cast drops any fraction: 0.5 stars becomes 0 and is rejected, and 4.5 becomes 4.
		int rating = (int) ratingBar.getRating();
		if (rating < 1) {
			ToastUtils.showToast(this, R.string.rating_publish_no_rating);
			return;
		}
		// The arguments follow the order PublishActivity uses (mode, forum, post, target). Forum
		// is 0, productId takes the post place and the rating takes the target place.
		PublishItem review = new PublishItem(PublishItem.REVIEW, 0, productId, rating);
		// A review has no title; the trimmed text is sent even when empty.
		review.setContent(null, contentEdit.getText().toString().trim());
		ratingManager.publish(review, resultHandler);
	}

	@Override
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	public void onTitleClick() {
	}

	@Override
	public void onItemSelected(int position) {
		// Each tile tap gets a dialog listener bound to its position.
		ratingManager.onItemSelected(this, position, new RatingPublishDialogClickListener(this, position));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on with no request-code check here.
		ratingManager.onActivityResult(requestCode, resultCode, data);
	}
}
