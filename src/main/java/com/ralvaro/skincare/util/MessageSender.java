/*
 * Wraps Message.obtain and sendToTarget, which take a message from the shared pool and deliver it
 * on the handler's own thread.
 */
package com.ralvaro.skincare.util;

import android.os.Handler;
import android.os.Message;

/**
 * Posts a result Message to a Handler. A null handler (its owner gone) drops the message.
 */
public class MessageSender {

	public static void send(Handler handler, int what, int arg1, int arg2, Object obj) {
		if (handler != null) {
			Message.obtain(handler, what, arg1, arg2, obj).sendToTarget();
		}
	}
}
