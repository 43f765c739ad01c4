/*
 * Turns publish outcomes, posted as Messages, into feedback for the user. handleMessage reads
 * msg.what to choose success or failure, takes the page type from arg1 and the payload from obj,
 * and passes them to showPublishSuccess or showPublishFailure. Each path shows a notification
 * through NotificationHelper. While the activity is still reachable, each path also calls a_2.a
 * and reports the result to PublishManager with the activity's publishItem or replyItem. The
 * activity is held only weakly, so every use of it sits behind a null check, while the
 * notification goes out either way.
 */
package com.ralvaro.skincare.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.b.a.a_2;
import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.PublishResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.model.publish.PublishItem;
import com.ralvaro.skincare.model.publish.PublishManager;
import com.ralvaro.skincare.push.NotificationHelper;

import java.lang.ref.WeakReference;

class PublishResultHandler extends Handler {
	private NotificationHelper pushManager;
	/**
	 * Weak, so a queued message does not keep a finished PublishActivity alive. get() then returns
	 * null, and the show methods skip everything tied to the activity.
	 */
	private WeakReference<PublishActivity> activityRef;
	/**
	 * Application context, taken once in the constructor, so notification strings can still be
	 * resolved after the activity is gone.
	 */
	private Context context;

	public PublishResultHandler(PublishActivity activity) {
		activityRef = new WeakReference<PublishActivity>(activity);
		context = activity.getApplicationContext();

		pushManager = NotificationHelper.getInstance(context);
	}

	private void showPublishSuccess(PublishActivity activity,
			int publishPageType, PublishResponse publishRes) {
		String successfullMessagePostfix = DbnApp.getAppContext().getString(
				R.string.publisher_result_suffix_succcess);
		// publishPageType comes from msg.arg1. A value other than POST, COMMENT or REPLY matches
		// no case, so no notification is shown and nothing is reported.
		switch (publishPageType) {
		case PublishItem.POST:
			// The response content is passed as both the first and the second argument of the
			// notification.
			pushManager.showSimpleNotification(publishRes.getContent(),
					publishRes.getContent(), "");
			String successfullPostmessage = DbnApp.getAppContext().getString(
					R.string.publisher_result_prefix_post);
			if (activity != null) {
				a_2.a(activity,
						activity.getString(R.string.new_topic_post_succeed));
				// POST reports activity.publishItem, while COMMENT and REPLY report
				// activity.replyItem.
				PublishManager.getInstance().notifyPublishResult(true,
						PublishItem.POST, activity.publishItem);
			}
			// Only a publishMode of 4 makes a successful post also start PublishResultAcitivity
			// with argument 3, using the left_in/left_out animations.
			if (activity != null && activity.publishMode == 4) {
				PublishResultAcitivity.start(activity, 3);
				activity.overridePendingTransition(R.anim.left_in,
						R.anim.left_out);
			}
			break;
		case PublishItem.COMMENT:
			pushManager.showSimpleNotification(publishRes.getContent(),
					publishRes.getContent(), "");
			String successfullCommentmessage = DbnApp.getAppContext()
					.getString(R.string.publisher_result_prefix_comment);
			if (activity != null) {
				a_2.a(activity,
						activity.getString(R.string.topic_detail_reply_succeed));
				PublishManager.getInstance().notifyPublishResult(true,
						PublishItem.COMMENT, activity.replyItem);
			}
			break;
		case PublishItem.REPLY:
			pushManager.showSimpleNotification(publishRes.getContent(),
					publishRes.getContent(), "");
			String successfullCommentReplyMessage = DbnApp.getAppContext()
					.getString(R.string.publisher_result_prefix_reply);
			if (activity != null) {
				a_2.a(activity, activity
						.getString(R.string.topic_detail_reply_succeed));
				PublishManager.getInstance().notifyPublishResult(true,
						PublishItem.REPLY, activity.replyItem);
			}
			break;
		}
	}

	private void showPublishFailure(PublishActivity activity,
			int publishPageType, ApiException ex) {
		String faildMessagePostfix = DbnApp.getAppContext().getString(
				R.string.publisher_result_suffix_failure);
		boolean verifyError = false;
		// Codes 9998 and 9999 get the verify-error notification. verifyError then suppresses the
		// page-type failure notification below, so no more than one notification appears. A null
		// ex takes the general path.
		if (ex != null && (ex.getCode() == 9998 || ex.getCode() == 9999)) {
			pushManager.showSimpleNotification(
					context.getString(R.string.post_published_fail_verify_error),
					context.getString(R.string.post_published_fail_verify_error),
					"");
			verifyError = true;
		}
		switch (publishPageType) {
		case PublishItem.POST:
			if (!verifyError) {
				String faildMessagePrefix = DbnApp.getAppContext().getString(
						R.string.publisher_result_prefix_post);
				pushManager.showSimpleNotification(
						context.getString(R.string.post_published_fail),
						context.getString(R.string.post_published_fail), "");
			}
			// The a_2.a call and the PublishManager report still happen on a verify error; only
			// the notification differs.
			if (activity != null) {
				a_2.a(activity,
						activity.getString(R.string.new_topic_post_fail));
				PublishManager.getInstance().notifyPublishResult(false,
						PublishItem.POST, activity.publishItem);
			}
			break;
		case PublishItem.COMMENT:
			if (!verifyError) {
				String faildCommentMessagePrefix = DbnApp.getAppContext()
						.getString(R.string.publisher_result_prefix_comment);
				// COMMENT and REPLY share the reply_published_fail text.
				pushManager.showSimpleNotification(
						context.getString(R.string.reply_published_fail),
						context.getString(R.string.reply_published_fail), "");
			}
			if (activity != null) {
				a_2.a(activity,
						activity.getString(R.string.topic_detail_reply_fail));
				PublishManager.getInstance().notifyPublishResult(false,
						PublishItem.COMMENT, activity.replyItem);
			}
			break;
		case PublishItem.REPLY:
			if (!verifyError) {
				String faildReplyMessagePrefix = DbnApp.getAppContext()
						.getString(R.string.publisher_result_prefix_reply);
				pushManager.showSimpleNotification(
						context.getString(R.string.reply_published_fail),
						context.getString(R.string.reply_published_fail), "");
			}
			if (activity != null) {
				a_2.a(activity,
						activity.getString(R.string.topic_detail_reply_fail));
				PublishManager.getInstance().notifyPublishResult(false,
						PublishItem.REPLY, activity.replyItem);
			}
			break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		ApiException ex = null;
		PublishResponse publishRes = null;

		// Read once per message; it can be null if the activity has been collected, and both show
		// methods allow for that.
		PublishActivity activity = activityRef.get();
		switch (msg.what) {
		case R.id.msg_publish_success:
			// The payload type follows msg.what: a PublishResponse on success, an ApiException on
			// failure. A null obj is passed on as null.
			publishRes = (msg.obj != null) ? (PublishResponse) msg.obj : null;
			showPublishSuccess(activity, msg.arg1, publishRes);
			break;
		case R.id.msg_publish_failure:
			ex = (msg.obj != null) ? (ApiException) msg.obj : null;
			showPublishFailure(activity, msg.arg1, ex);
			break;
		}
		super.handleMessage(msg);
	}
}
