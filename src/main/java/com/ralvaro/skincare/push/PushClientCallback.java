/*
 * Handles push events delivered through the client callback interface: initialization results,
 * subscription results and incoming messages. onReceiveMessage parses the raw string into a
 * PushMessage, reads its type and content, and dispatches the content to a resolver that parses it
 * again as the payload class for that type. Each resolver builds an Intent and uses hasNotified to
 * choose between posting a notification through the shared NotificationHelper and launching the
 * activity at once. A result code equal to ErrorCode.a in onInitializeResult passes
 * TOPIC_BROADCAST to the client, and the broadcast path here opens SplashActivity.
 */
package com.ralvaro.skincare.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.SplashActivity;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.ui.MainActivity;
import com.ralvaro.skincare.ui.PostDetailActivity;
import com.ralvaro.skincare.ui.PrivateMessageSessionActivity;
import com.ralvaro.skincare.util.Logger;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushClientCallback extends MiPushClient.MiPushClientCallback {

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
     * Passed to MiPushClient.d when initialization reports ErrorCode.a; DbnMessageReceiver uses
     * the same string.
     */
    public static final String TOPIC_BROADCAST = "topic_broadcast";

    private static final String TAG = "PushClientCallback";

    public static final String ACTION_PRIVATE_MESSAGE = "com.ralvaro.hair.ACTION_PRIVATE_MESSAGE";

    private UserPreferences mSettingManager = null;
    private NotificationHelper mNotiHelper = null;

    /**
     * Fetches the helper with the application context of the given one; because the helper is a
     * singleton, this context only matters if no instance exists yet.
     */
    public PushClientCallback(Context context) {
        mNotiHelper = NotificationHelper.getInstance(context.getApplicationContext());
        mSettingManager = UserPreferences.getInstance();
    }

    /**
     * Builds the post-detail intent from the parsed forum id, post id and the case-insensitive
     * "picture" test, then retargets it at MainActivity with two extra boolean extras; a null
     * parse does nothing.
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
            intent.setClass(context, MainActivity.class);
            if (!hasNotified) {
                // (int) getPostID() keeps the low 32 bits, e.g. post 4294967298 becomes id 2; it
                // serves as notification id and request code, so replies to the same post share
                // one entry.
                mNotiHelper.showActivityNotification(
                        (int) replyMessage.getPostID(), // 状态栏显示的id
                        replyMessage.getTitle(), replyMessage.getDescription(),
                        intent);
            } else {
                // Replaces createIntent's flags with FLAG_ACTIVITY_NEW_TASK, which the platform
                // requires when starting an activity from a context that is not an Activity.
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
     * Only a payload whose toUid equals the uid held by UserPreferences is acted on; others are
     * dropped silently. The session screen gets source 3.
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
                    // Id 7000 is the same slot used by broadcasts and msg-notify pushes, so
                    // whichever arrives last is the one shown.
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
     * Unlike DbnMessageReceiver, this path opens SplashActivity; the Intent gets
     * FLAG_ACTIVITY_NEW_TASK in either branch before it is used.
     */
    private void resolveBroadcastMessage(Context context, String str,
            boolean hasNotified) {

        PushBroadcastMessage broadcastMessage = JSON.parseObject(str, PushBroadcastMessage.class);
        if (broadcastMessage != null) {
            LOGD("resolveBroadcastMessage");
            Intent intent = new Intent(context, SplashActivity.class);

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
     * Reads the payload as a PushPrivateMessage but skips the uid check, and marks the session
     * screen with source 2 instead of 3.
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
    public void onCommandResult(String command, long resultCode, String reason,
            List<String> cmdArgs) {
    }

    /**
     * Logs the outcome and, only when resultCode equals ErrorCode.a, passes TOPIC_BROADCAST to
     * MiPushClient.d; an IllegalStateException from that call is caught and ignored, so the
     * callback returns normally.
     */
    @Override
    public void onInitializeResult(long resultCode, String reason,
            String regId) {
        LOGD(new StringBuilder().append("Xiaomi onInitializeResult:").append(resultCode).append(" reason:")
                .append(reason).append(" topic:").append(regId).append(" success code = ").append(ErrorCode.a).toString());
        try {
            if (resultCode == ErrorCode.a) {
                MiPushClient.d(DbnApp.getContext(), PushClientCallback.TOPIC_BROADCAST, null);
            }
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onReceiveMessage(String str, String key, String topic,
            boolean hasNotified) {
        LOGD(new StringBuilder().append("Xiaomi content:").append(str).append(" topic:")
                .append(topic).append(" alias:").append(key).append("hasNotified:").append(hasNotified).toString());
        // A null str is ignored; only non-null text is parsed.
        if (str != null) {
            // These defaults are overwritten by a successful parse; a null PushMessage or any
            // parse exception returns before dispatch.
            int type = TYPE_BROADCAST;
            String message = null;
            try {
            	LOGD("Xiaomi parse message:" +"  <-------------------------------->");
                // Outer layer: a type code plus a content string that is JSON in its own right and
                // is parsed again by the chosen resolver.
                PushMessage baseMessage = JSON.parseObject(str,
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
            // The try wraps only the outer parse, so an exception while a resolver parses the
            // content escapes onReceiveMessage. Any type without a case reaches default and does
            // nothing.
            switch (type) {
            case TYPE_BROADCAST:
                resolveBroadcastMessage(DbnApp.getContext(), message, hasNotified);
                break;
            case TYPE_FORUM_COMMENT:
                resolveReplyMessage(DbnApp.getContext(), message, hasNotified);
                break;
            case TYPE_PRIVATE_MESSAGE:
                resolvePrivateMessage(DbnApp.getContext(), message, hasNotified);
                break;
            case TYPE_ACTIVITY:
                resolveActivityMessage(DbnApp.getContext(), message, hasNotified);// 活动
                break;
            case TYPE_MSG_NOTI:
                resolveMsgNotify(DbnApp.getContext(), message, hasNotified);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Only logs the subscribe outcome.
     */
    @Override
    public void onSubscribeResult(long resultCode, String reason, String topic) {
        LOGD(new StringBuilder().append("Xiaomi onSubscribeResult:").append(resultCode).append(" reason:").append(reason)
                .append(" topic:").append(topic).toString());
    }

    @Override
    public void onUnsubscribeResult(long code, String reason, String topic) {
    }
}
