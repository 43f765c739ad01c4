/*
 * Receives push deliveries as a PushMessageReceiver and turns each one into either a status-bar
 * notification or a direct activity launch. onReceiveMessage parses the raw text into a
 * PushMessage, reads its type code and its content string, and hands the content to a resolver,
 * which parses it a second time into the payload class for that type. Each resolver builds its
 * target Intent, then uses the hasNotified flag: false posts a notification through the shared
 * NotificationHelper, true starts the activity at once. onCommandResult acts only on the
 * "register" command, passing the device id and TOPIC_BROADCAST on to the client.
 */
package com.ralvaro.skincare.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralvaro.skincare.AppUtils;
import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.ui.MainActivity;
import com.ralvaro.skincare.ui.PostDetailActivity;
import com.ralvaro.skincare.ui.PrivateMessageSessionActivity;
import com.ralvaro.skincare.util.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class DbnMessageReceiver extends PushMessageReceiver {

    private void LOGD(String what) {
        Logger.debug(TAG, what);
    }

    /**
     * 推送的时候type的分类
     */
    public static final int TYPE_BROADCAST = 100;// 系统广播
    public static final int TYPE_FORUM_COMMENT = 101;// 论坛贴子被回复
    public static final int TYPE_PRIVATE_MESSAGE = 102;// 收到私信
    public static final int TYPE_ACTIVITY = 103;
    public static final int TYPE_WORKS_COMMENT = 104;
    public static final int TYPE_BLOG_COMMENT = 105;
    public static final int TYPE_MSG_NOTI = 106;// 有新消息， 请查看

    /**
     * Topic name handed to MiPushClient.d after a "register" command result.
     */
    public static final String TOPIC_BROADCAST = "topic_broadcast";
    public static final String TOPIC_TEST = "topic_test";

    private static final String TAG = "PushClientCallback";

    public static final String ACTION_PRIVATE_MESSAGE = "com.ralvaro.hair.ACTION_PRIVATE_MESSAGE";

    private UserPreferences mSettingManager = null;
    private NotificationHelper mNotiHelper = null;

    /**
     * Fetches both singletons once per receiver instance; the helper is obtained with DbnApp's
     * context rather than the context passed to each callback.
     */
    public DbnMessageReceiver() {
        mSettingManager = UserPreferences.getInstance();
        mNotiHelper = NotificationHelper.getInstance(DbnApp.getContext());
    }

    /**
     * Parses str as a PushReplyMessage and builds a post-detail intent from its forum id, its post
     * id and whether its forum type equals "picture" ignoring case; a null parse result does
     * nothing.
     */
    private void resolveReplyMessage(Context context, String str,
            boolean hasNotified) {
        LOGD("resolveReplyMessage");
        PushReplyMessage replyMessage = JSON.parseObject(str,
                PushReplyMessage.class);
        if (replyMessage != null) {
            Intent intent = PostDetailActivity.createIntent(context,
                    replyMessage.getForumID(), replyMessage.getPostID(),
                    PushReplyMessage.TYPE_PICTURE.equalsIgnoreCase(replyMessage
                            .getForumType()));

            intent.putExtra("forwardPostDetailMessage", true);
            intent.putExtra("comesFromNotification", true);
            // Replaces the component chosen by createIntent, so the intent opens MainActivity
            // while keeping every extra set so far, including the two flags above.
            intent.setClass(context, MainActivity.class);
            if (!hasNotified) {
                // The post id is cast to int to serve as both notification id and PendingIntent
                // request code; only its low 32 bits survive, so post 4294967297 gets id 1, and
                // two replies to one post share a slot, the newer replacing the older.
                mNotiHelper.showActivityNotification(
                        (int) replyMessage.getPostID(), // 状态栏显示的id
                        replyMessage.getTitle(), replyMessage.getDescription(),
                        intent);
            } else {
                // setFlags drops any flags createIntent set and leaves only
                // FLAG_ACTIVITY_NEW_TASK, which the platform requires when the context passed in
                // is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    private void resolveActivityMessage(Context context, String str,
            boolean hasNotified) {

        // 目前不开发这个模块
    }

    /**
     * Acts only when the parsed toUid equals the uid held by UserPreferences, so a message
     * addressed to another account is dropped without notice; the session screen is opened with
     * source 3.
     */
    private void resolvePrivateMessage(Context context, String str,
            boolean hasNotified) {
        LOGD("resolvePrivateMessage");
        PushPrivateMessage privateMessage = JSON.parseObject(str,
                PushPrivateMessage.class);
        if (privateMessage != null) {
            if (privateMessage.getToUid() == mSettingManager.getUid()) {// 私信消息
                Intent intent = new Intent(context,
                        PrivateMessageSessionActivity.class);
                intent.putExtra("source", 3);
                if (!hasNotified) {
                    // Fixed id 7000 is shared with broadcast and msg-notify pushes, so the newest
                    // of any of these replaces the one already in the status bar.
                    mNotiHelper.showActivityNotification(
                            7000, // 状态栏显示的id
                            privateMessage.getTitle(),
                            privateMessage.getDescription(),
                            intent);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                LOGD("The app is not displaying and will show a notification instead");
            }
        }
    }

    /**
     * Parses str as a PushBroadcastMessage, whose title and description are inherited fields, and
     * targets MainActivity; no uid is checked, so every parsed broadcast reaches the user.
     */
    private void resolveBroadcastMessage(Context context, String str,
            boolean hasNotified) {

        PushBroadcastMessage broadcastMessage = JSON.parseObject(str, PushBroadcastMessage.class);
        if (broadcastMessage != null) {
            LOGD("resolveBroadcastMessage");
            Intent intent = new Intent(context, MainActivity.class);

            if (!hasNotified) {
                mNotiHelper.showActivityNotification(7000, broadcastMessage.getTitle(),
                        broadcastMessage.getDescription(), intent);
            } else {
            	Logger.info("Xiaomi  start activity ---> MainActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Same shape as the private-message path but with no uid check and source 2; the payload is
     * read as a PushPrivateMessage and only its title and description are used.
     */
    private void resolveMsgNotify(Context context, String str,
            boolean hasNotified) {
        PushPrivateMessage replyMessage = JSON.parseObject(str,
                PushPrivateMessage.class);
        if (replyMessage != null) {
            Intent intent = new Intent(context,
                    PrivateMessageSessionActivity.class);
            intent.putExtra("source", 2);
            if (!hasNotified) {
                mNotiHelper.showActivityNotification(
                        7000, // 状态栏显示的id
                        replyMessage.getTitle(),
                        replyMessage.getDescription(),
                        intent);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // Only a command string equal to "register" triggers work; TextUtils.equals returns false
        // for a null command instead of throwing.
        String command = message.b();
        if (TextUtils.equals(command, "register")) {
            // Passes the device id from AppUtils to MiPushClient.c and then the broadcast topic
            // name to MiPushClient.d, both with DbnApp's context and a null third argument.
            String regId = AppUtils.getDeviceId(DbnApp.getContext());
            MiPushClient.c(DbnApp.getContext(), regId, null);
            MiPushClient.d(DbnApp.getContext(), TOPIC_BROADCAST, null);
        }
    }
    
    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
        // A null message is ignored entirely.
        if (miPushMessage != null) {

            LOGD(new StringBuilder().append("Xiaomi content:").append(miPushMessage.c()).append(" topic:")
                    .append(miPushMessage.g()).append(" alias:")
                    .append(miPushMessage.a()).append("isNotified:").append(miPushMessage.h()).toString());


            // These defaults are overwritten on a successful parse; a null PushMessage or any
            // exception during parsing returns before the switch is reached.
            int type = TYPE_BROADCAST;
            String message = null;
            try {
            	LOGD("Xiaomi parse message:" +"  <-------------------------------->");
                // The outer JSON holds a type code and a content string; the content is itself
                // JSON and is parsed again by whichever resolver the type selects.
                PushMessage baseMessage = JSON.parseObject(miPushMessage.c(),
                        PushMessage.class);
                if (baseMessage != null) {
                    type = baseMessage.getType();
                    message = baseMessage.getContent();
                    LOGD("Xiaomi parse message:"+" <-------------------------------->"+"type="+type+" content = "+message);
                }else{
                	return;
                }
            } catch (Exception e) {
            	LOGD("Xiaomi parse message:"+" Exception"+" <-------------------------------->");
                return;
            }
            // The try covers only the outer parse, so an exception thrown while a resolver parses
            // the content propagates out of this method. Types without a case pass through the
            // switch with no effect.
            switch (type) {
            case TYPE_BROADCAST:
                // The boolean from miPushMessage.h() is passed as hasNotified, choosing between
                // posting a notification and starting the activity.
                resolveBroadcastMessage(DbnApp.getContext(), message, miPushMessage.h());
                break;
            case TYPE_FORUM_COMMENT:
                resolveReplyMessage(DbnApp.getContext(), message, miPushMessage.h());
                break;
            case TYPE_PRIVATE_MESSAGE:
                resolvePrivateMessage(DbnApp.getContext(), message, miPushMessage.h());
                break;
            case TYPE_ACTIVITY:
                resolveActivityMessage(DbnApp.getContext(), message, miPushMessage.h());// 活动
                break;
            case TYPE_MSG_NOTI:
                resolveMsgNotify(DbnApp.getContext(), message, miPushMessage.h());
                break;
            }
        }
    }
}
