package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.api.ReadNotificationRequest;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;

/**
 * Marks all notifications as read in one request, using the boolean builder form instead of a
 * message id. A failure is logged.
 */
class ReadAllNotificationsTask implements Runnable {

    final PrivateMessageSessionActivity activity;
    
    ReadAllNotificationsTask(PrivateMessageSessionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        try {
            ReadNotificationRequest request = new ReadNotificationRequest.Builder(true).create();
            HttpClient.getInstance(activity.getApplicationContext()).execute(request, Object.class);          
        } catch (ApiException e) {
            activity.logError(e.getMessage());   
        }
    }

}
