/*
 * Opens a private message picture full screen when it is tapped. It passes ViewPhotoActivity a
 * one-item list built from the original URL, starting at index 0.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.api.PrivateMessagePicInfo;
import com.ralvaro.skincare.common.PicInfo;

import java.util.ArrayList;

class SixinChatPicClickListener implements View.OnClickListener {
	final SixinChatActivity sixinChatActivity;
	final PrivateMessagePicInfo picInfo;

	SixinChatPicClickListener(SixinChatActivity sixinChatActivity, PrivateMessagePicInfo picInfo) {
		this.sixinChatActivity = sixinChatActivity;
		this.picInfo = picInfo;
	}

	@Override
	public void onClick(View v) {
		// A picture without an original URL ignores the tap.
		if (picInfo.getOrigUrl() != null) {
			ArrayList<PicInfo> urlList = new ArrayList<PicInfo>();
			urlList.add(PicInfo.createFromPath(picInfo.getOrigUrl()));
			ViewPhotoActivity.start(sixinChatActivity, urlList, 0, false);
		}
	}
}
