package com.ralvaro.skincare.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SixinChatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final SixinChatActivity sixinChatActivity;

	SixinChatRefreshListener(SixinChatActivity sixinChatActivity) {
		this.sixinChatActivity = sixinChatActivity;
	}

	/**
	 * Asks for the page before the stored cursor with argument 1. The result comes back on
	 * messageHandler, and a cursor of 0 sends no request.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Load older messages while there are more to fetch
		if (sixinChatActivity.oldestMessageId != 0) {
			sixinChatActivity.loader.loadMessages(sixinChatActivity.userId, 1, sixinChatActivity.oldestMessageId,
					sixinChatActivity.messageHandler);
		}
	}
}
