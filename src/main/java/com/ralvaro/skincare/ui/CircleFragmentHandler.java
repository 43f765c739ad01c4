/*
 * Runs on the looper it is bound to and writes its results straight into the owning
 * CircleFragment's fields. The posts tab uses mark, threads, featuredThreads, wholeAdapter and
 * wholeMode; the editor-choice tab uses editorChoiceOffset, selectedTopicId, editorChoices,
 * editorChoiceAdapter and selectedMode. Each branch stores its tab's next cursor and pull mode,
 * but applies the mode to the shared circleListView only while that tab is showing. For the other
 * tab, the stored mode is what a tab switch has to apply.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ListPostsResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.model.product.ListEditorChoiceTopicResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Receives the circle fragment's load results for both tabs: the posts list and the editor-choice
 * list. Every message first hides the loading view and ends the pull refresh.
 */
class CircleFragmentHandler extends Handler {

	final CircleFragment owner;

	CircleFragmentHandler(CircleFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// This runs for every message, including failures and the empty success sent on pull-up
		// when no page is left, so the spinner never stays on.
		if (owner.loadingView != null) {
			owner.loadingView.setVisibility(View.GONE);
		}
		if (owner.circleListView != null) {
			owner.circleListView.onRefreshComplete();
		}

		switch (message.what) {
		case R.id.msg_circle_posts_load_success:
			// A null obj skips every update, leaving the cursor, lists and mode as they were.
			if (message.obj != null) {
				ListPostsResponse response = (ListPostsResponse) message.obj;
				owner.timeStamp = response.getTimeStamp();
				owner.forumResponse = response.getForum();

				// A mark of 0 means a first page, because pull-down resets it, so the list is
				// replaced. Any other mark appends the next page. Featured threads are replaced
				// only on a first page that carries them.
				if (owner.mark != 0) {
					// getThreads must not return null here, because addAll(null) throws
					// NullPointerException.
					owner.threads.addAll(response.getThreads());
				} else {
					owner.threads.clear();
					owner.threads.addAll(response.getThreads());
					if (response.getTopThreadList() != null) {
						owner.featuredThreads.clear();
						owner.featuredThreads.addAll(response
								.getTopThreadList());
					}

				}
				owner.wholeAdapter.notifyDataSetChanged();

				// Becomes the cursor for the next page. Pull-up treats 0 as meaning there is no
				// further page.
				owner.mark = response.getMark();

				// Once everything is loaded, only pull-down stays enabled. For example, 40 of 40
				// threads gives PULL_FROM_START.
				if (owner.threads.size() >= response.getTotalNumber()) {
					owner.wholeMode = PullToRefreshBase.Mode.PULL_FROM_START;
				} else {
					owner.wholeMode = PullToRefreshBase.Mode.BOTH;
				}
				// The mode is applied only while the posts tab is showing. Otherwise it is kept in
				// wholeMode.
				if (!owner.isSelectedTab) {
					if (owner.circleListView != null) {
						owner.circleListView.setMode(owner.wholeMode);
					}
				}
			}
			break;
		case R.id.msg_circle_posts_load_failure:
			// obj is cast to ApiException; a non-null object of another type would throw
			// ClassCastException.
			ApiException.handleError(owner.getActivity(), (ApiException) message.obj);
			break;
		case R.id.msg_get_editor_choice_success:
			// A null response skips the whole update, including the offset and the mode.
			ListEditorChoiceTopicResponse response = (ListEditorChoiceTopicResponse) message.obj;
			if (response != null) {
				if (response.getEditorChoiceTopicList() != null
						&& response.getEditorChoiceTopicList().size() > 0) {
					// Offset 0 is a refresh from the start. The loop counts the topics ahead of
					// the previously first one, which is the number of new topics. If that topic
					// is gone, index equals the list size. The new first topic becomes the mark
					// for the next refresh.
					if (owner.editorChoiceOffset == 0) {
						// count the topics ahead of the previously first one
						int index = 0;
						// For example, an old first id of 50 and new ids 53, 52, 50 and so on give
						// index 2.
						for (int i = 0; i < response
								.getEditorChoiceTopicList().size(); i++) {
							if (owner.selectedTopicId == response
									.getEditorChoiceTopicList().get(i)
									.getEditorChoiceTopicId()) {
								break;
							}
							index++;
						}
						owner.editorChoices.clear();
						owner.editorChoices.addAll(response
								.getEditorChoiceTopicList());
						owner.showRefreshTips(index);
						// The branch runs only for a non-empty page, so the list has an element at
						// index 0.
						owner.selectedTopicId = owner.editorChoices.get(0)
								.getEditorChoiceTopicId();

					} else {
						// Later pages append and leave selectedTopicId unchanged.
						owner.editorChoices.addAll(response
								.getEditorChoiceTopicList());
					}
				}
				// Updated even when the page was empty.
				owner.editorChoiceOffset = response.getMark();

				// For example, 20 loaded of 20 in total gives PULL_FROM_START, while 20 of 45
				// keeps BOTH so pull-up can fetch more.
				if (owner.editorChoices.size() >= response.getTotalNumber()) {
					owner.selectedMode = PullToRefreshBase.Mode.PULL_FROM_START;
				} else {
					owner.selectedMode = PullToRefreshBase.Mode.BOTH;
				}
				owner.editorChoiceAdapter.notifyDataSetChanged();
				if (owner.isSelectedTab) {
					if (owner.circleListView != null) {
						owner.circleListView.setMode(owner.selectedMode);
					}
				}

			}
			break;

		case R.id.msg_get_editor_choice_failure:
			ApiException.handleError(owner.getActivity(),
					(ApiException) message.obj);
			break;

		default:
			break;
		}
	}

}
