/*
 * Holds per-process device facts behind a lazily built singleton: screen density is read once from
 * the resources on the first getInstance call, while the device id is worked out on every call of
 * the static getDeviceId and reused unchanged by getPushAlias and getDeviceToken.
 */
package com.ralvaro.skincare;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device facts: screen density and the id that names this device to the server and to push.
 */
public class AppUtils {
	private static final String PREFS_NAME = "app_utils";
	private static final String KEY_DEVICE_ID = "device_id";

	/**
	 * Built once per process; density comes from the context of the very first call, and later
	 * callers' contexts are ignored.
	 */
	private static AppUtils instance;

	private final float density;

	private AppUtils(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public static synchronized AppUtils getInstance(Context context) {
		if (instance == null) {
			instance = new AppUtils(context.getApplicationContext());
		}
		return instance;
	}

	public float getDensity() {
		return density;
	}

	/**
	 * ANDROID_ID, or, on a device without one, a random id kept in the app's preferences, so the
	 * value never changes for this installation.
	 */
	public static synchronized String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		id = prefs.getString(KEY_DEVICE_ID, null);
		if (id == null) {
			// Removing the four hyphens of a random UUID leaves 32 hex characters.
			id = UUID.randomUUID().toString().replace("-", "");
			// commit writes synchronously, so the id is stored before it is returned; the method
			// is synchronized so two first calls cannot store two different ids.
			prefs.edit().putString(KEY_DEVICE_ID, id).commit();
		}
		return id;
	}

	/**
	 * The push alias sent at login. DbnMessageReceiver sets the device id as the alias on
	 * registration, so the two must stay the same value.
	 */
	public static String getPushAlias(Context context) {
		return getDeviceId(context);
	}

	/**
	 * The token the server pushes to this device by (apntoken); pushes are addressed by alias, so
	 * it is the same device id.
	 */
	public static String getDeviceToken(Context context) {
		return getDeviceId(context);
	}
}
