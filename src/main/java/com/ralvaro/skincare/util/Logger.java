/*
 * Static logging helpers that fill in the default tag, turn a null message into the text "null"
 * through String.valueOf, and serialize objects to JSON with fastjson for debug output.
 */
package com.ralvaro.skincare.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * Thin front of android.util.Log; calls without a tag use the app's tag.
 */
public class Logger {
	private static final String TAG = "Skincare";

	public static void log(String message) {
		log(TAG, message);
	}

	public static void log(String tag, String message) {
		Log.v(tag, String.valueOf(message));
	}

	public static void debug(String message) {
		debug(TAG, message);
	}

	/**
	 * Takes any object, so callers can log values without converting them; String.valueOf uses its
	 * toString.
	 */
	public static void debug(String tag, Object message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void info(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	public static void error(String message) {
		error(TAG, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}

	/**
	 * The object's bean properties as JSON, for toString of data classes.
	 */
	public static String dump(Object object) {
		return JSON.toJSONString(object);
	}
}
