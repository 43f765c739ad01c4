/*
 * Cancels the notification with the fixed id 7362 through the helper's NotificationManager
 * whenever a handler runs this task.
 */
package com.ralvaro.skincare.push;

class CancelNotificationTask implements Runnable {

    final NotificationHelper helper;

    CancelNotificationTask(NotificationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.notificationManager.cancel(7362);
    }
}
