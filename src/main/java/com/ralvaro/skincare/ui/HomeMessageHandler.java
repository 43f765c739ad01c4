package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetWeatherInfoResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.model.product.ListSpeTopicResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

/**
 * Applies special-topic page results and the weather on the main thread.
 */
class HomeMessageHandler extends Handler {
	final HomeFragment fragment;
	
	HomeMessageHandler(HomeFragment fragment) {		
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case R.id.msg_get_spe_topic_success:
			// Both outcomes end the refresh indicator and close the loading dialog.
			fragment.listView.onRefreshComplete();
			fragment.loadingDialog.dismiss();
			ListSpeTopicResponse response = (ListSpeTopicResponse) msg.obj;
			if (response != null) {

				if (fragment.mark == 0) {
					fragment.topics.clear();
				}
				fragment.topics.addAll(response.getSpeTopicLists());
				fragment.adapter.notifyDataSetChanged();
				fragment.mark = response.getMark();
				// Once the loaded count reaches the server total, pull-up is turned off. With a
				// total of 45 and pages of 20, this happens after the third page. Below the total,
				// as after a pull-down reload, both directions are on again.
				if (fragment.topics.size() >= response.getTotalNumber()) {
					fragment.listView.setMode(Mode.PULL_FROM_START);
				} else {
					fragment.listView.setMode(Mode.BOTH);
				}
			}
			break;
		case R.id.msg_get_spe_topic_failure:
			fragment.listView.onRefreshComplete();
			fragment.loadingDialog.dismiss();
			ApiException ae = (ApiException) msg.obj;
			if (ae != null) {
				ApiException.handleError(fragment.getActivity(),ae);
			}
			break;
		case R.id.msg_get_weather_success:
			fragment.showWeather((GetWeatherInfoResponse) msg.obj);
			break;
		default:
			break;
		}
	}	
}
