/*
 * Stand-in for the EventTracker analytics facade that the app imports from com.analytics.agent (no
 * such SDK is served here): it hands each event to the analytics agent stand-in com.b.a.a_2.
 */
package com.analytics.agent;

import android.content.Context;

import com.b.a.a_2;

public class EventTracker {

	private EventTracker() {
	}

	public static void onEvent(Context context, String event) {
		a_2.a(context, event);
	}
}
