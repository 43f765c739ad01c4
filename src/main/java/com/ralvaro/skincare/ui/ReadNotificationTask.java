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
    
    final long notificationId;
    
    ReadNotificationTask(PrivateMessageSessionActivity activity, long notificationId) {
        this.activity = activity;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        try {
            ReadNotificationRequest request = new ReadNotificationRequest.Builder(notificationId).create();
            HttpClient.getInstance(activity.getApplicationContext()).execute(request, Object.class);
        } catch (ApiException e) {
            activity.logError(e.getMessage());
        }
    }
    
}
