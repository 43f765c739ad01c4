package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.api.ReadNotificationRequest;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;

/**
 * Marks one notification as read on the server. The response body is discarded, and an API failure
 * reaches the activity, which logs it.
 */
class ReadNotificationTask implements Runnable {
    
    final PrivateMessageSessionActivity activity;
    
    final long messageId;
    
    ReadNotificationTask(PrivateMessageSessionActivity activity, long messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        try {
            ReadNotificationRequest request = new ReadNotificationRequest.Builder(messageId).create();
            HttpClient.getInstance(activity.getApplicationContext()).execute(request, Object.class);
        } catch (ApiException e) {
            activity.logError(e.getMessage());
        }
    }
    
}
