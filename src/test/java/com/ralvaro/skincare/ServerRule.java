/*
 * Gives every test a stub HTTP server on a free port and a fresh set of app singletons, cleared by
 * reflection, with HttpClient's base URL pointed at that server. Its static helpers drive the
 * asynchronous app from the test thread: waitFor and settle alternate short sleeps with draining
 * Robolectric's main looper, pull calls a list's registered refresh listener, and login runs the
 * app's real login path. The server and the singletons are set up in before and the server is
 * stopped in after.
 */
package com.ralvaro.skincare;

import android.app.Activity;
import android.os.Looper;

import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.cache.ImageCache;
import com.ralvaro.skincare.common.RegionManager;
import com.ralvaro.skincare.dao.DaoManager;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.model.login.LoginManager;
import com.ralvaro.skincare.model.profile.FavoriteCache;
import com.ralvaro.skincare.model.profile.StylistFollowCache;
import com.ralvaro.skincare.model.publish.PublishManager;
import com.ralvaro.skincare.push.NotificationHelper;
import com.ralvaro.skincare.task.TaskExecutor;
import com.ralvaro.skincare.ui.view.LoadingDialog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.rules.ExternalResource;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: runs the stub server (stubs/stubserver) for each test, waits for the app's
 * background work, and logs in through the app's own LoginManager.
 */
public class ServerRule extends ExternalResource {
	/**
	 * Classes whose static field named instance is cleared before each test; each one must declare
	 * that field, or getDeclaredField throws and the test fails before it starts.
	 */
	private static final Class<?>[] SINGLETONS = { HttpClient.class, ImageCache.class,
			NotificationHelper.class, DaoManager.class, FavoriteCache.class, StylistFollowCache.class,
			RegionManager.class, PublishManager.class };

	/**
	 * Public so that a test can stop the server midway and see how the app handles an unreachable
	 * server.
	 */
	public StubServer server;

	@Override
	protected void before() throws Throwable {
		// A free port of this machine rather than the setting's own, so that test runs on one
		// machine do not wait for each other; the app's HttpClient is pointed at it.
		int port;
		// Binding port 0 lets the system choose a free port; the socket is closed right away so
		// the stub server can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		server = new StubServer(port);
		server.start();
		// Each test has a new Application, as each start of the app does: the app's singletons,
		// which keep the Application they were made with, start again too.
		for (Class<?> type : SINGLETONS) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// This has to follow the reset: getInstance creates the fresh HttpClient, and overwriting
		// its baseUrl field sends every later request to this test's server.
		Field baseUrl = HttpClient.class.getDeclaredField("baseUrl");
		baseUrl.setAccessible(true);
		baseUrl.set(HttpClient.getInstance(DbnApp.getAppContext()), "http://127.0.0.1:" + port + "/");
	}

	@Override
	protected void after() {
		server.stop();
		// The app's one progress dialog outlives the test's screens.
		LoadingDialog.getInstance().dismiss();
	}

	/** Runs the main looper, where background tasks post their results, until the condition holds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is checked before any sleep; each failed check sleeps 20 ms for worker
		// threads and runs everything due on the main looper, and the test fails once 30 s have
		// passed.
		long deadline = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Pulls a list through the listener its screen registered: up (next page) or down (reload), or
	 * the one-way refresh.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void pull(PullToRefreshBase list, boolean up) throws Exception {
		Field two = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		Field one = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		two.setAccessible(true);
		one.setAccessible(true);
		if (two.get(list) == null) {
			((PullToRefreshBase.OnRefreshListener) one.get(list)).onRefresh(list);
		} else if (up) {
			((PullToRefreshBase.OnRefreshListener2) two.get(list)).onPullUpToRefresh(list);
		} else {
			((PullToRefreshBase.OnRefreshListener2) two.get(list)).onPullDownToRefresh(list);
		}
	}

	/**
	 * Lets the app's background work (TaskExecutor) finish and runs what it posted to the main
	 * looper, until both stay quiet.
	 */
	public static void settle() throws Exception {
		Field field = TaskExecutor.class.getDeclaredField("executor");
		field.setAccessible(true);
		ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(TaskExecutor.getInstance());
		long deadline = System.currentTimeMillis() + 30000;
		// Ends only after three polls in a row find no running or queued task, e.g. busy, quiet,
		// quiet, busy, quiet, quiet, quiet ends after seven 30 ms polls; any busy poll resets the
		// count.
		for (int quiet = 0; quiet < 3; ) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(30);
			// busy is sampled before the looper runs, so a task that the looper starts in this
			// round is seen at the next poll.
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
			shadowOf(Looper.getMainLooper()).idle();
			quiet = busy ? 0 : quiet + 1;
		}
	}

	/**
	 * Logs in with a user name and password through LoginManager.loginWithToken, as LoginActivity
	 * does; the server creates the user at its first login. Returns the uid.
	 */
	public static long login(Activity activity, String userName, String password) throws Exception {
		// Forgets a previous user first, so the wait below is for this login.
		UserPreferences.getInstance().clearUserInfo();
		LoginManager manager = new LoginManager(activity);
		manager.loginWithToken(null, userName, password);
		waitFor(() -> UserPreferences.getInstance().isLoggedIn());
		// The login task holds the manager's handler weakly, as the login screen's field does not.
		Reference.reachabilityFence(manager);
		return UserPreferences.getInstance().getUid();
	}
}
