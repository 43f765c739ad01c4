package com.ralvaro.skincare;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.model.login.LoginManager;

import org.junit.rules.ExternalResource;

import java.net.BindException;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: runs the stub server (stubs/stubserver) for each test on the port of the app's
 * api_base_url setting, waits for the app's background work, and logs in through the app's own
 * LoginManager.
 */
public class ServerRule extends ExternalResource {
	public StubServer server;

	@Override
	protected void before() throws Throwable {
		int port = Uri.parse(DbnApp.getAppContext().getString(R.string.api_base_url)).getPort();
		server = new StubServer(port);
		// Another test run on this machine may hold the port for a while.
		long deadline = System.currentTimeMillis() + 300000;
		while (true) {
			try {
				server.start();
				return;
			} catch (BindException e) {
				if (System.currentTimeMillis() > deadline) {
					throw e;
				}
				Thread.sleep(500);
			}
		}
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** Runs the main looper, where background tasks post their results, until the condition holds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets the app's background work finish and runs what it posted to the main looper. */
	public static void settle() throws Exception {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Logs in with a user name and password through LoginManager.loginWithToken, as LoginActivity
	 * does; the server creates the user at its first login. Returns the uid.
	 */
	public static long login(Activity activity, String userName, String password) throws Exception {
		new LoginManager(activity).loginWithToken(null, userName, password);
		waitFor(() -> UserPreferences.getInstance().isLoggedIn());
		return UserPreferences.getInstance().getUid();
	}
}
