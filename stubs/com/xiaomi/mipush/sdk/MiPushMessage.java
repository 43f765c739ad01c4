/*
 * Stand-in for the Xiaomi push SDK's MiPushMessage (no SDK is served here), with the obfuscated
 * getters the app calls: c() the content, a() the alias, g() the topic, h() whether the push was
 * already shown as a notification. PushMessageReceiver builds it from an intent.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

	private final String content;
	private final String alias;
	private final String topic;
	private final boolean notified;

	MiPushMessage(String content, String alias, String topic, boolean notified) {
		this.content = content;
		this.alias = alias;
		this.topic = topic;
		this.notified = notified;
	}

	public String c() {
		return content;
	}

	public String a() {
		return alias;
	}

	public String g() {
		return topic;
	}

	public boolean h() {
		return notified;
	}
}
