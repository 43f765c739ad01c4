/*
 * Handles CircleFragment's pull gestures for whichever tab is active. The selected tab pages
 * editor-choice topics by editorChoiceOffset, and the other tab pages circle posts by mark.
 * Pulling down resets that cursor to zero and reloads the first page. Pulling up continues from
 * the cursor. All results are delivered to owner.handler, which is expected to advance the cursor.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.ui.view.PagingListView;
import com.ralvaro.skincare.util.MessageSender;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<PagingListView> {

	final CircleFragment owner;

	PullRefreshListener(CircleFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<PagingListView> refreshView) {
		if (owner.isSelectedTab) {

			owner.editorChoiceOffset = 0;

			owner.productHelper.getEditorChoiceTopicList(owner.editorChoiceOffset,
					owner.pageSize, owner.selectedTopicId, owner.handler);
		} else {

			owner.mark = 0;
			// The posts list requests a fixed 20 items per page, not pageSize.
			owner.postsModel.listPosts(owner.categoryId, 20,
					owner.mark, 0, 1, owner.handler);
		}
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<PagingListView> refreshView) {

		// with no further page, an empty success message just ends the refresh
		if (owner.isSelectedTab) {

			// A zero cursor here means no further page is known, since a reset or finished load
			// leaves it at zero.
			if (owner.editorChoiceOffset == 0) {
				MessageSender.send(owner.handler,
						R.id.msg_get_editor_choice_success, 0, 0, null);
			} else {
				owner.productHelper.getEditorChoiceTopicList(
						owner.editorChoiceOffset, owner.pageSize, owner.selectedTopicId,
						owner.handler);
			}

		} else {
			if (owner.mark == 0) {
				MessageSender.send(owner.handler,
						R.id.msg_circle_posts_load_success, 0, 0, null);
			} else {
				owner.postsModel.listPosts(owner.categoryId, 20,
						owner.mark, 0, 1, owner.handler);
			}
		}

	}

}
