/*
 * Wraps the system NotificationManager as a process-wide singleton and posts notifications in
 * three ways. Fixed id 7362 carries plain text notifications whose tap target is an empty
 * broadcast PendingIntent; showDefaultNotification schedules the shared CancelNotificationTask on
 * DbnApp's handler to clear that id after 4000 ms, while createNotification cancels any such
 * schedule so its notification stays. showActivityNotification posts a sound-playing,
 * tap-to-dismiss notification under a caller id that opens an activity, and showNotification posts
 * a prebuilt one under a random id.
 */
package com.ralvaro.skincare.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;

public class NotificationHelper {

    NotificationManager notificationManager;
    private Context context;
    private PendingIntent cancelIntent = null;
    private CancelNotificationTask cancelTask;
    private static NotificationHelper instance;
    private static Object instanceLock = new byte[1];

    /**
     * Double-checked under instanceLock; the first caller's context builds the instance, and
     * contexts passed on later calls are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    private NotificationHelper(Context context) {
        // Storing the application context keeps the long-lived singleton from holding on to
        // whatever context the first caller passed.
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with an empty Intent; this is the tap target for every id-7362
        // notification.
        cancelIntent = PendingIntent.getBroadcast(this.context, 0, new Intent(), 0);
        cancelTask = new CancelNotificationTask(this);
    }

    private void showDismissingNotification(int id, Notification n, String tickerText, String contentTitle,
            String contentText, PendingIntent contentIntent) {
        // Removing the pending cancel first restarts the 4000 ms timer: calls at t=0 and t=3000
        // clear the notification at t=7000, not at t=4000.
        DbnApp.getHandler().removeCallbacks(cancelTask);
        // Overwrites any flags the caller set; FLAG_AUTO_CANCEL also clears the notification when
        // it is tapped.
        n.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        n.tickerText = tickerText;
        n.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
        notificationManager.notify(id, n);
        // Puzzle piece to dismiss notification after given time
        DbnApp.getHandler().postDelayed(cancelTask, 4000);
    }

    private Notification showNotificationOnce(int id, String tickerText, String contentTitle, String contentText,
            PendingIntent pendingintent, boolean isoverride) {
        Notification notification = new Notification(R.drawable.ic_notification, contentTitle,
                System.currentTimeMillis());
        notification.setLatestEventInfo(context, contentTitle, contentText, pendingintent);
        notification.flags = Notification.FLAG_SHOW_LIGHTS;
        notification.tickerText = tickerText;
        notification.ledARGB = Color.CYAN;
        notification.ledOffMS = 2000;
        notification.ledOnMS = 2000;
        notificationManager.notify(id, notification);
        // Unschedules any cancel left by showDismissingNotification, so this id-7362 notification
        // is not cleared 4 s later.
        DbnApp.getHandler().removeCallbacks(cancelTask);
        return notification;
    }

    public Notification createNotification(String tickerText, String contentTitle, String contentText) {
        // Posts at once under id 7362 and also returns the Notification; a later
        // showDefaultNotification reuses that id, replacing it and starting the 4 s timer.
        return showNotificationOnce(7362, tickerText, contentTitle, contentText, cancelIntent, false);
    }

    public Notification createNotificationWithIntent(String tickerText, String contentTitle, String contentText,
            PendingIntent intent) {
        // Only builds the Notification; nothing appears until the caller passes it to
        // showNotification. Without FLAG_AUTO_CANCEL a tap leaves it in the bar.
        Notification notification = new Notification(R.drawable.ic_notification, contentTitle,
                System.currentTimeMillis());
        notification.setLatestEventInfo(context, contentTitle, contentText, intent);
        notification.flags = Notification.FLAG_SHOW_LIGHTS;
        notification.tickerText = tickerText;
        notification.ledARGB = Color.CYAN;
        notification.ledOffMS = 2000;
        notification.ledOnMS = 2000;
        return notification;
    }

    /**
     * Replaces all flags on the caller's intent with FLAG_ACTIVITY_NEW_TASK. The notification id is
     * the request code, so each entry keeps its own PendingIntent and extras.
     */
    public void showActivityNotification(int id, String contentTitle, String contentText, final Intent activity) {
        activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With FLAG_UPDATE_CURRENT, a PendingIntent already matching this request code and Intent
        // is kept but takes the new extras, so an older notification's tap opens with the newest
        // data.
        PendingIntent pendingintent = PendingIntent.getActivity(context, id, activity,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification(R.drawable.ic_notification, contentTitle,
                System.currentTimeMillis());
        notification.setLatestEventInfo(context, contentTitle, contentText, pendingintent);
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        notification.ledARGB = Color.CYAN;
        notification.ledOffMS = 2000;
        notification.ledOnMS = 2000;
        // Only the default sound is requested; default vibration and lights are not.
        notification.defaults = Notification.DEFAULT_SOUND; // 默认提示音
        
        // Reusing an id replaces the notification already shown under it; a second id-7000 push,
        // for example, replaces the first.
        notificationManager.notify(id, notification);
    }

    public void showNotification(Notification notification) {
        // Each call draws a fresh id from generateId, so notifications posted here normally stack
        // instead of replacing each other.
        notificationManager.notify(generateId(), notification);
    }

    public static int generateId() {
        // Math.random() lies in [0,1), so the result spans 1073741823 to 2147483646, inside int
        // range and above the fixed ids 7000 and 7362.
        return (int) (1073741823 + Math.random() * 1073741824);
    }

    public void showDefaultNotification(Notification notification, String tickerText, String contentTitle,
            String contentText) {
        showDismissingNotification(7362, notification, tickerText, contentTitle, contentText, cancelIntent);
    }

    public void showSimpleNotification(String tickerText, String contentTitle, String contentText) {
        // The ticker text also fills the constructor's ticker slot; showDismissingNotification
        // then sets title, text, flags and the 4-second auto-clear.
        Notification notification = new Notification(R.drawable.ic_notification, tickerText, System.currentTimeMillis());
        showDefaultNotification(notification, tickerText, contentTitle, contentText);
    }

}
