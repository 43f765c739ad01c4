/*
 * Fetches one page of notifications on whatever thread runs it and reports the outcome to the
 * activity's fetchCallback as a message. The request is built from the activity's current page
 * size and cursor. A null response and an ApiException both become the failure message, and only a
 * successful response reaches the success message.
 */
package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.NotificationListRequest;
import com.ralvaro.skincare.api.NotificationListResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.MessageSender;

class NotificationLoadTask implements Runnable {
        final PrivateMessageSessionActivity activity;

        NotificationLoadTask(PrivateMessageSessionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            try {
                // Page size and cursor are read when run() executes, not when the task is built,
                // so changes the activity makes before then are used.
                NotificationListRequest request = new NotificationListRequest.Builder(activity.notificationPageSize,
                        activity.notificationCursor).create();
                NotificationListResponse response =
                        HttpClient.getInstance(activity.getApplicationContext()).execute(request, NotificationListResponse.class);
                // A null response is reported as failure with a null payload, so the receiver must
                // not assume the failure object is an exception.
                if (response == null) {
                    MessageSender.send(activity.fetchCallback, R.id.msg_get_notification_list_failure, 0, 0, null);
                } else {
                    MessageSender.send(activity.fetchCallback, R.id.msg_get_notification_list_success, 0, 0, response);
                }
            } catch (ApiException e) {
                // On an ApiException the error is logged here, then a failure carrying the
                // exception is sent.
                activity.logError(e.getMessage());
                MessageSender.send(activity.fetchCallback, R.id.msg_get_notification_list_failure, 0, 0, e);
            }
        }
    }
