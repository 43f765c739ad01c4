/*
 * Reacts to the platform's download-complete broadcast. For a positive download id whose file path
 * ends in ".apk", it posts a notification that opens the file as an Android package and also
 * starts that package view at once. Ids, URIs or paths that fail a check are skipped.
 */
package com.ralvaro.skincare.push;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.util.FileUtils;
import com.ralvaro.skincare.util.Logger;

import java.io.File;

public class UpdateFileLoadOverReceiver extends BroadcastReceiver {

    /**
     * Builds an ACTION_VIEW intent with the package MIME type, wraps it in a PendingIntent with
     * request code 0 and posts it under a random id; ticker and title are the same string and the
     * text is empty.
     */
    private Notification createDownloadCompleteNotification(Uri uri) {
        Context context = DbnApp.getContext();
        Intent intent;
        NotificationHelper notificationHelper = NotificationHelper.getInstance(context);
        intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri,
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(DbnApp.getContext(),
                0, intent, 0);
        Notification notification = NotificationHelper.getInstance(DbnApp.getContext())
                .createNotificationWithIntent(
                context.getString(R.string.ralvaro_downed),
                context.getString(R.string.ralvaro_downed),
                "",
                contentIntent);
        // createNotificationWithIntent sets only FLAG_SHOW_LIGHTS, so this notification stays in
        // the bar after it is tapped.
        notificationHelper.showNotification(notification);
        return notification;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is matched ignoring case against the platform constant.
        if (intent.getAction().equalsIgnoreCase(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            Logger.debug("下载完成升级了" + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
            // -1 is the default when the extra is absent; the check below rejects it along with 0.
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downId > 0) // 有效的值
            {
                DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                new DownloadManager.Query().setFilterById(downId);
                // DownloadManager returns null here when the download did not succeed, which is
                // logged as a failure.
                Uri uri = dManager.getUriForDownloadedFile(downId);
                if (uri == null) {
                    Logger.debug("下载失败");
                } else {
                    String filePath = FileUtils.getFilePathFromUri(context, uri);
                    if (filePath != null) {
                        // The suffix test is case-sensitive: "update.apk" passes, "update.APK"
                        // does not.
                        if (filePath.endsWith(".apk")) {
                            File dw_file = new File(filePath);
                            // The notification is posted before the package view starts, so the
                            // same view can be opened again from the bar.
                            createDownloadCompleteNotification(Uri.fromFile(dw_file));
                            Logger.debug("文件的路径:" + dw_file.getAbsolutePath());
                            Intent startIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(dw_file),
                                    "application/vnd.android.package-archive");
                            // NEW_TASK is required because a receiver's context is not an
                            // Activity.
                            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(startIntent);
                        }
                    }
                }
            }
        } else if (intent.getAction().equalsIgnoreCase(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

        }
    }
}
