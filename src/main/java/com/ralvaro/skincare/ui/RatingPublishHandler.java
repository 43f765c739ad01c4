/*
 * Turns the result messages of a review submission into notifications for RatingPublishAcitivity.
 * On success, the response content is shown. On failure, either a server response's content is
 * shown or an ApiException is passed to the shared error handling.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.CommonResponse;
import com.ralvaro.skincare.http.ApiException;

class RatingPublishHandler extends Handler {
	final RatingPublishAcitivity ratingPublishActivity;

	RatingPublishHandler(RatingPublishAcitivity ratingPublishActivity) {
		this.ratingPublishActivity = ratingPublishActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case R.id.msg_add_review_success:
			// A null response is ignored, so success without a body shows nothing.
			CommonResponse response = (CommonResponse) msg.obj;
			if (response != null) {
				// The same content is passed as both the first and second argument, with an empty
				// third argument.
				ratingPublishActivity.reviewHelper.showSimpleNotification(response.getContent(), response.getContent(), "");
			}
			break;
		case R.id.msg_add_review_failure:
			// An exact class match is required, so a subclass of CommonResponse falls to the
			// ApiException branch.
			if (msg.obj.getClass().equals(CommonResponse.class)) {
				response = (CommonResponse) msg.obj;
				ratingPublishActivity.reviewHelper.showSimpleNotification(response.getContent(), response.getContent(), "");
			} else {
				ApiException error = (ApiException) msg.obj;
				ApiException.handleError(ratingPublishActivity, error);
			}
			break;
		}
	}
}
