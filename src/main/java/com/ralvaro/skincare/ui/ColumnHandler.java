/*
 * Runs on its Handler's looper and applies the results of ColumnActivity's background requests by
 * writing straight into the activity's fields. Love and unlove results set the button state. A
 * topic detail result fills the banner, the first product and the favourite state. Related-topic
 * pages accumulate into editorChoices until the server total is reached.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.model.product.GetSpeTopicDetailResponse;
import com.ralvaro.skincare.model.product.ListSpeTopicRelatedTopicsResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 栏目的Handler
 * 
 */
class ColumnHandler extends Handler {

	final ColumnActivity activity;

	ColumnHandler(ColumnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);

		switch (message.what) {
		case R.id.msg_love_post_success:
			activity.setLoveState(true);
			break;
		case R.id.msg_unlove_post_success:
			activity.setLoveState(false);
			break;
		case R.id.msg_love_post_failure:
		case R.id.msg_unlove_post_failure:
			// onLoveClick flipped the button before the request, so a failure flips it back.
			activity.setLoveState(message.what == R.id.msg_unlove_post_failure);
			// Failures may arrive without an exception, and in that case no error is shown.
			if (message.obj != null) {
				ApiException.handleError(activity, (ApiException) message.obj);
			}
			break;

		case R.id.msg_get_spe_detail_success:

			GetSpeTopicDetailResponse response = (GetSpeTopicDetailResponse) message.obj;
			if (response != null) {

				activity.speTopic = response.getSpeTopic();

				// Only the first picture becomes the banner, and only the first product is shown.
				if (activity.speTopic.getPics() != null
						&& activity.speTopic.getPics().size() > 0) {
					activity.bannerView.setImageInfo(ImageInfo.create(
							"original_pic", activity.speTopic.getPics().get(0)
									.getOrgImg()));
				}

				if (activity.speTopic.getProducts() != null
						&& activity.speTopic.getProducts().size() > 0) {

					activity.showProduct(activity.speTopic.getProducts().get(0));
				}
				// The love state comes from the local favourite cache, not from the detail
				// response.
				activity.setLoveState(activity.favoriteCache.isSpeTopic(activity.speTopic
						.getSpeTopicId()));
			}
			break;

		case R.id.msg_get_spe_detail_failure:

			if (message.obj != null) {
				ApiException.handleError(activity, (ApiException) message.obj);
			}
			break;

		case R.id.msg_spe_related_success:
			
			// Ends the refresh and dismisses the loading dialog before checking the response, so a
			// null result still stops both indicators.
			activity.listView.onRefreshComplete();
			activity.loadingDialog.dismiss();
			ListSpeTopicRelatedTopicsResponse topicResponse = (ListSpeTopicRelatedTopicsResponse) message.obj;
			if (topicResponse != null) {

				if (topicResponse.getEditorChoiceTopicList() != null
						&& topicResponse.getEditorChoiceTopicList().size() > 0) {
					activity.editorChoices.addAll(topicResponse
							.getEditorChoiceTopicList());
				}

				// The server's mark becomes the offset for the next page request.
				activity.offset = topicResponse.getMark();

				// Pull-to-refresh is disabled once the loaded items reach the server total. For
				// example, with a total of 25, pages of 10, 10 and 5 reach 25, and paging stops.
				if (activity.editorChoices.size() >= topicResponse
						.getTotalNumber()) {

					activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				activity.adapter.notifyDataSetChanged();
			}

			break;

		case R.id.msg_spe_related_failure:
			activity.listView.onRefreshComplete();
			if (message.obj != null) {

				ApiException.handleError(activity, (ApiException) message.obj);
			}
			break;
		default:
			break;
		}
	}

}
