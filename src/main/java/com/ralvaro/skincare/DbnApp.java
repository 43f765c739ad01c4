/*
 * Process-wide setup and lookup point: attachBaseContext publishes the instance, then onCreate
 * builds the main-thread handler, user preferences, bitmap cache, database and push client in that
 * order. The static getters hand these out to code that has no context of its own; getApp,
 * getInstance, getAppContext and getContext all return the same object.
 */
package com.ralvaro.skincare;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.common.RegionManager;
import com.ralvaro.skincare.dao.DaoManager;
import com.ralvaro.skincare.push.PushClientCallback;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;

import uk.co.senab.bitmapcache.BitmapLruCache;

/**
 * The Application: sets up preferences, the picture cache, the database and push registration
 * before any screen starts, and hands out the app context and the main-thread handler.
 */
public class DbnApp extends Application {
	private static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
	private static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";

	private static DbnApp instance;
	/**
	 * Null until onCreate runs, so getHandler must not be used from code that runs during
	 * attachBaseContext.
	 */
	private static Handler handler;

	private BitmapLruCache bitmapCache;

	/**
	 * The instance is set here, before onCreate, because manifest receivers (DbnMessageReceiver)
	 * are built before onCreate and take the context in their constructors.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		instance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs on the main thread, so the no-argument Handler binds to the main looper.
		handler = new Handler();

		UserPreferences.getInstance().init(this);
		// Picture files go under a bitmaps folder in the app's cache directory.
		bitmapCache = new BitmapLruCache(this, new File(getCacheDir(), "bitmaps"));
		DaoManager.getInstance(this);
		MiPushClient.initialize(this, MIPUSH_APP_ID, MIPUSH_APP_KEY, new PushClientCallback(this));
	}

	public static DbnApp getApp() {
		return instance;
	}

	public static DbnApp getInstance() {
		return instance;
	}

	public static DbnApp getInstance(Context context) {
		// Works from any context once the app is running, and throws ClassCastException if the
		// application object is not a DbnApp.
		return (DbnApp) context.getApplicationContext();
	}

	public static Context getAppContext() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	/**
	 * A handler on the main thread, for work that background tasks hand back to the UI.
	 */
	public static Handler getHandler() {
		return handler;
	}

	public BitmapLruCache getBitmapCache() {
		return bitmapCache;
	}

	public RegionManager getRegionManager() {
		// The first call builds the RegionManager, which may fill the region table from its asset
		// on the calling thread.
		return RegionManager.getInstance(this);
	}
}
