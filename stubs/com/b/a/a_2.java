/*
 * Stand-in for the analytics agent that the app calls under the obfuscated name com.b.a.a_2 (no
 * such SDK is served here): a(ctx)/b(ctx) on pause/resume, c(ctx)/d(ctx) at start, a(ctx, event
 * [, label]) for events, b/c(ctx, page) for page views. It accepts the calls and reports nothing
 * anywhere.
 */
package com.b.a;

import android.content.Context;

public class a_2 {

	private a_2() {
	}

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void c(Context context) {
	}

	public static void d(Context context) {
	}

	public static void a(Context context, String event) {
	}

	public static void a(Context context, String event, String label) {
	}

	public static void b(Context context, String page) {
	}

	public static void c(Context context, String page) {
	}
}
