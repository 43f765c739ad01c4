/*
 * Stand-in for the Xiaomi push SDK's MiPushClient (no SDK is served here), with the obfuscated
 * static calls the app makes: c(context, alias, category) sets the device's alias and
 * d(context, topic, category) subscribes a topic; initialize(context, appId, appKey, callback)
 * registers the app. No push service or server is reached: each command succeeds at once, and its
 * result goes, on the main thread, to the callback and, as a broadcast (see PushMessageReceiver),
 * to the app's own receiver. Messages reach the app as intents to that receiver.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class MiPushClient {

	private static MiPushClientCallback callback;
	private static String regId;

	private MiPushClient() {
	}

	/**
	 * The callback learns the result through onInitializeResult, with the registration id; the
	 * receiver gets the command "register".
	 */
	public static void initialize(Context context, String appId, String appKey,
			final MiPushClientCallback callback) {
		final String id;
		synchronized (MiPushClient.class) {
			MiPushClient.callback = callback;
			if (regId == null) {
				regId = UUID.randomUUID().toString();
			}
			id = regId;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onInitializeResult(ErrorCode.a, null, id);
				}
			}
		});
		report(context, "register", id);
	}

	/**
	 * Sets the alias of this device; the callback's onCommandResult and the receiver get the
	 * command "set-alias".
	 *
	 * @throws IllegalStateException before initialize
	 */
	public static void c(Context context, final String alias, String category) {
		final MiPushClientCallback target = registeredCallback();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onCommandResult("set-alias", ErrorCode.a, null,
							Collections.singletonList(alias));
				}
			}
		});
		report(context, "set-alias", alias);
	}

	/**
	 * Subscribes a topic; the callback's onSubscribeResult and the receiver get the command
	 * "subscribe-topic".
	 *
	 * @throws IllegalStateException before initialize
	 */
	public static void d(Context context, final String topic, String category) {
		final MiPushClientCallback target = registeredCallback();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onSubscribeResult(ErrorCode.a, null, topic);
				}
			}
		});
		report(context, "subscribe-topic", topic);
	}

	private static synchronized MiPushClientCallback registeredCallback() {
		if (regId == null) {
			throw new IllegalStateException("MiPushClient is not initialized");
		}
		return callback;
	}

	/**
	 * Broadcasts a successful command result to the app's PushMessageReceiver.
	 */
	private static void report(Context context, String command, String argument) {
		Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, command);
		intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, ErrorCode.a);
		ArrayList<String> args = new ArrayList<String>();
		args.add(argument);
		intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS, args);
		context.sendBroadcast(intent);
	}

	/**
	 * Results of the client's commands, for an app that initializes with a callback.
	 */
	public abstract static class MiPushClientCallback {

		public void onInitializeResult(long resultCode, String reason, String regId) {
		}

		public void onCommandResult(String command, long resultCode, String reason,
				List<String> args) {
		}

		public void onSubscribeResult(long resultCode, String reason, String topic) {
		}

		public void onUnsubscribeResult(long resultCode, String reason, String topic) {
		}

		public void onReceiveMessage(String content, String alias, String topic,
				boolean hasNotified) {
		}
	}
}
