/*
 * Stand-in for the Xiaomi push SDK's MiPushCommandMessage (no SDK is served here): the result of
 * a command ("register", "set-alias", "subscribe-topic"); b() is the command name, the obfuscated
 * getter the app calls. PushMessageReceiver builds it from an intent.
 */
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {

	private final String command;

	MiPushCommandMessage(String command) {
		this.command = command;
	}

	public String b() {
		return command;
	}
}
