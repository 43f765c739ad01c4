/*
 * Stand-in for the Xiaomi push SDK's PushMessageReceiver (no SDK is served here): a broadcast
 * receiver that turns the push service's intents into onCommandResult / onReceiveMessage calls.
 * An intent with EXTRA_COMMAND is a command result (MiPushClient sends these); any other intent
 * is a pushed message: EXTRA_CONTENT (the payload), EXTRA_ALIAS, EXTRA_TOPIC and EXTRA_NOTIFIED
 * (boolean, already shown as a notification). The app declares its subclass in the manifest for
 * the action ACTION_RECEIVE_MESSAGE.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

	public static final String EXTRA_COMMAND = "command";
	public static final String EXTRA_RESULT_CODE = "result_code";
	public static final String EXTRA_ARGUMENTS = "arguments";

	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_ALIAS = "alias";
	public static final String EXTRA_TOPIC = "topic";
	public static final String EXTRA_NOTIFIED = "notified";

	@Override
	public final void onReceive(Context context, Intent intent) {
		String command = intent.getStringExtra(EXTRA_COMMAND);
		if (command != null) {
			onCommandResult(context, new MiPushCommandMessage(command));
		} else {
			onReceiveMessage(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT),
					intent.getStringExtra(EXTRA_ALIAS), intent.getStringExtra(EXTRA_TOPIC),
					intent.getBooleanExtra(EXTRA_NOTIFIED, false)));
		}
	}

	public void onCommandResult(Context context, MiPushCommandMessage message) {
	}

	public void onReceiveMessage(Context context, MiPushMessage message) {
	}
}
