/*
 * Stand-in for the Xiaomi push SDK's ErrorCode (no SDK is served here), under the obfuscated
 * member name the app uses: a is the result code of a command that succeeded.
 */
package com.xiaomi.mipush.sdk;

public class ErrorCode {

	public static final long a = 0L;

	private ErrorCode() {
	}
}
