/*
 * Applies private-message results to SixinChatActivity on the Handler's thread. Older pages arrive
 * as list results and are inserted at the front of receivedMessages; new messages arrive as
 * refresh results and go through onMessagesLoaded. For a sent message, its send time and server id
 * are handed to updateMessageId. The pull mode, the loading layout and the cursors oldestMessageId
 * and latestMessageId are shared with the activity, and SixinChatRefreshListener reads
 * oldestMessageId to ask for the next older page.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetNewPrivateMessageResponse;
import com.ralvaro.skincare.api.ListPrivateMessageResponse;
import com.ralvaro.skincare.api.PrivateMessage;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;

class SixinChatMessageHandler extends Handler {
	final SixinChatActivity sixinChatActivity;

	SixinChatMessageHandler(SixinChatActivity sixinChatActivity) {
		this.sixinChatActivity = sixinChatActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case R.id.msg_get_message_list_success:
			// Success and failure both clear this flag, hide the loading layout and end any
			// running pull, so a failed load still leaves the screen usable.
			sixinChatActivity.initialLoadStarted = false;
			sixinChatActivity.loadingLayout.setVisibility(View.GONE);
			if (sixinChatActivity.listView != null && sixinChatActivity.listView.isRefreshing()) {
				sixinChatActivity.listView.onRefreshComplete();
			}
			if (msg.obj != null) {
				ListPrivateMessageResponse response = (ListPrivateMessageResponse) msg.obj;

				// 初始加载时，保存最新的会话ID．
				if (sixinChatActivity.oldestMessageId == 0 && response.getPms() != null && response.getPms().size() > 0) {
					List<PrivateMessage> pmList = response.getPms();
					sixinChatActivity.latestMessageId = pmList.get(pmList.size() - 1).getMessageId();
				}

				// Index 0 places the older page ahead of the messages already held.
				sixinChatActivity.receivedMessages.addAll(0, response.getPms());
				// With a total of 25 and 10 held after the first page, the mark is kept as the
				// next cursor and pulling stays on; once 25 are held, pulling is switched off.
				if (sixinChatActivity.receivedMessages.size() >= response.getTotalNumber()) {
					sixinChatActivity.listView.setMode(Mode.DISABLED);
				} else {
					sixinChatActivity.oldestMessageId = response.getMark();
					sixinChatActivity.listView.setMode(Mode.PULL_FROM_START);
				}
				sixinChatActivity.refreshMessages();
				// 当加载完第一页后，自动滚动到最后一行
				// 拉取更多时，不自动滚动到最底端
				if (sixinChatActivity.receivedMessages.size() <= 10) {
					sixinChatActivity.listView.getRefreshableView().setSelection(sixinChatActivity.adapter
							.getCount() - 1);
				}
			}
			break;
		case R.id.msg_get_message_list_fail:
			// No error is shown here; the screen is only reset as on success.
			sixinChatActivity.initialLoadStarted = false;
			sixinChatActivity.loadingLayout.setVisibility(View.GONE);
			if (sixinChatActivity.listView != null && sixinChatActivity.listView.isRefreshing()) {
				sixinChatActivity.listView.onRefreshComplete();
			}
			break;
		case R.id.msg_refresh_message_list_success:
			if (msg.obj != null) {
				GetNewPrivateMessageResponse response = (GetNewPrivateMessageResponse) msg.obj;
				if (response.getPms() != null && response.getPms().size() > 0) {
					List<PrivateMessage> newMessages = response.getPms();
					sixinChatActivity.latestMessageId = newMessages.get(newMessages.size() - 1).getMessageId();
					// The new messages are not in receivedMessages yet, so their count is added:
					// 20 held plus 5 new against a total of 25 disables pulling.
					if (sixinChatActivity.receivedMessages.size() + newMessages.size() >= response.getTotalNumber()) {
						sixinChatActivity.listView.setMode(Mode.DISABLED);
					} else {
						sixinChatActivity.listView.setMode(Mode.PULL_FROM_START);
					}

					// A last visible index at or beyond messages.size() means the end of the list
					// is in view, so the list follows the new rows down; otherwise the reading
					// position is kept.
					if (sixinChatActivity.listView.getRefreshableView().getLastVisiblePosition() >= sixinChatActivity.messages
							.size()) {
						sixinChatActivity.onMessagesLoaded(newMessages);
						sixinChatActivity.listView.getRefreshableView()
								.setSelection(sixinChatActivity.adapter.getCount() - 1);
					} else {
						sixinChatActivity.onMessagesLoaded(newMessages);
					}
				}
			}
			break;
		case R.id.msg_add_message_success:
			if (msg.obj != null) {
				PrivateMessage privateMessage = (PrivateMessage) msg.obj;
				// updateMessageId gets the message's send time with its server id, and the list is
				// redrawn afterwards.
				sixinChatActivity.updateMessageId(privateMessage.getSendTime(), privateMessage.getMessageId());
				sixinChatActivity.refreshMessages();
			}
			break;
		}
	}
}
